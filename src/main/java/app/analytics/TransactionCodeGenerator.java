/*
 * Turns two strings into a six-character code made of digits. Both methods share one recipe and
 * differ in how the inputs are joined and how much they print to standard output.
 */
package app.analytics;

public class TransactionCodeGenerator {

    // Builds a six-character code from a position-weighted character sum and vowel/space counts
    public String generateCode(String applicationFlowDescription, String application_operationNumber){

            // The inputs are joined with no separator, so ("ab","c") and ("a","bc") yield the same
            // code.
            String suma1 = applicationFlowDescription+application_operationNumber;

            System.out.println("Para serializar: "+ suma1);

            String serializer = "";
            int toUnicode = 0;
            int cA = 0;
            int cE = 0;
            int cO = 0;
            int cI = 0;
            int cEs = 1;


            // Each character adds its UTF-16 value times its 1-based position. The counts use the
            // lowercased text, so "A" and "a" both count; spaces start at 1, so input without
            // spaces multiplies by one.
            for(int i=0; i < suma1.length(); i++){
                toUnicode += suma1.charAt(i) * (i + 1);

                String[] letters = suma1.toLowerCase().split("");
                System.out.println("Letra: "+(int) suma1.charAt(i));
                System.out.println("Posición: "+(i + 1));

                switch (letters[i]) {
                    case "a":
                        cA = cA + 1;
                        break;
                    case "e":
                        cE = cE + 1;
                        break;
                    case "i":
                        cI = cI + 1;
                        break;
                    case "o":
                        cO = cO + 1;
                        break;
                    case " ":
                        cEs = cEs + 1;
                        break;
                }
            }

            System.out.println("Suma : "+ toUnicode);
            System.out.println("Suma vocales A: "+ cA);
            System.out.println("Suma vocales E: "+ cE);
            System.out.println("Suma vocales O : "+ cO);
            System.out.println("Suma vocales I : "+ cI);
            System.out.println("Suma espacios : "+ cEs);

            // Zero of both a and o, or zero of both e and i, makes the product 0.
            int op = (cA + cO) *(cE + cI);

            System.out.println(op);

            int shuffledOp = op * cEs;
            String toNumeric = toUnicode + "" + shuffledOp;

            System.out.println("Suma concatenada: " + toNumeric);

            // With a sum of 52310 and a product of 12, toNumeric is "5231012" and the code is
            // "523101". toNumeric needs at least six characters or charAt throws
            // StringIndexOutOfBoundsException, and very long input can wrap the int sum negative,
            // so the code begins with "-".
            for(int i = 0; i < 6; i++){
                serializer += toNumeric.charAt(i) + "";
            }
            return serializer;
    }

    public String generateAlternateCode(String processId, String fulfillmentModel){

        String toNumeric = "";
        int serializer = 0;
        int vA = 0;
        int vO = 0;
        int vE = 0;
        int vI = 0;
        int serial = 0;
        int espacios = 1;
        String key = "";
        String code = "";


        // The colon adds 58 times its position to the sum and, unlike generateCode, keeps
        // ("ab","c") apart from ("a","bc").
        key = processId+":"+fulfillmentModel;

        for(int i=0; i <key.length(); i++){
            serial = key.charAt(i);
            serializer += serial*(i + 1);

            String[] letters = key.toLowerCase().split("");

            switch (letters[i]) {
                case "a":
                    vA = vA + 1;
                    break;
                case "o":
                    vO = vO + 1;
                    break;
                case "e":
                    vE = vE + 1;
                    break;
                case "i":
                    vI = vI + 1;
                    break;
                case " ":
                    espacios = espacios + 1;
                    break;
            }
        }

        int op = (vA + vO) *(vE + vI);

        System.out.println(op);

        int op2 = op*espacios;
        toNumeric = serializer + "" + op2;

        for(int i = 0; i < 6; i++){
            code += toNumeric.charAt(i) + "";
        }

        return code;
    }


}
