/*
 * Caches one value per string key in a concurrent map; on a miss, putIfAbsent makes racing callers
 * share whichever value was stored first.
 */
package h.d.g;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class d_2 implements h.d.a_2 {
  public ConcurrentMap<String, h.d.b_2> a = new ConcurrentHashMap<>();

  @Override
  public h.d.b_2 a(String key) {
    h.d.b_2 o = a.get(key);
    if (o != null) {
      return o;
    }
    o = new b_2(key);
    h.d.b_2 prev = a.putIfAbsent(key, o);
    return (prev != null) ? prev : o;
  }

  public d_2() {
    b_2.u();
  }
}
