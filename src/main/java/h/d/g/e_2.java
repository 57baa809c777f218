/*
 * Holds one d_2 created in the constructor and returned by a(); c() returns the shared static
 * instance, and b() returns d_2's class name.
 */
package h.d.g;

public class e_2 {

    public final static e_2 b = new e_2();
    public final static String d = d_2.class.getName();
    public final h.d.a_2 a;
    public static String c = "1.6.99";

    public e_2() {
        a = new d_2();
    }

    public final static e_2 c() {
        return b;
    }

    public h.d.a_2 a() {
        return a;
    }

    public String b() {
        return d;
    }
}
