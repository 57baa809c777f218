/*
 * Turns a response object holding a "listarMovimientos" array into a list of
 * LiquidCreditMovements, one per array element, with every field copied as text. All work happens
 * in the constructor; callers read the result through getMovements or the public field.
 */
package app.api.response;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditMovements;

public class LiquidCreditMovementsParser {

    public ArrayList<LiquidCreditMovements> movements;

    public LiquidCreditMovementsParser(JSONObject jsonObject){
        // The list is created before the try, so the getter never returns null, even when the
        // array key is missing and parsing stops at once.
        movements = new ArrayList<>();
        try {
            JSONArray list = jsonObject.getJSONArray("listarMovimientos");

            for(int i=0; i < list.length(); i++) {

                JSONObject jsonMovimiento = list.getJSONObject(i);

                // getString throws on a missing key and the catch below then ends the loop, so if
                // the third element lacks "canal" the list keeps only the first two movements.
                LiquidCreditMovements movement = new LiquidCreditMovements();
                movement.setConcept(jsonMovimiento.getString("concepto"));
                movement.setCancellationDate(jsonMovimiento.getString("fechaAnulacion"));
                movement.setMovementDate(jsonMovimiento.getString("fechaMovimiento"));
                movement.setAmount(jsonMovimiento.getString("importe"));
                movement.setBalance(jsonMovimiento.getString("saldo"));
                movement.setCurrency(jsonMovimiento.getString("moneda"));
                movement.setChannel(jsonMovimiento.getString("canal"));
                movement.setLineType(jsonMovimiento.getString("tipoLinea"));
                movement.setLineDescription(jsonMovimiento.getString("descripcionLinea"));
                movement.setStatus(jsonMovimiento.getString("estado"));
                movement.setStatusDescription(jsonMovimiento.getString("descripcionEstado"));
                movements.add(movement);
            }
        }catch (Exception ex){
            Log.e("ERROR", ex.getMessage(), ex);
        }
    }

    public ArrayList<LiquidCreditMovements> getMovements(){ return movements; }

}
