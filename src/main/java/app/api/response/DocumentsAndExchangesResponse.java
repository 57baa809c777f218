/*
 * Parses a reply that holds document types and currencies: each tiposDocumentos element becomes a
 * Document, and each key and value pair of the monedas object becomes an Exchange.
 */
package app.api.response;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import pe.jaldevo.netcash.domain.transfer.Document;
import pe.jaldevo.netcash.domain.transfer.Exchange;

public class DocumentsAndExchangesResponse {
	public ArrayList<Document> documents;
	public ArrayList<Exchange> exchanges;
	
	public DocumentsAndExchangesResponse(JSONObject JSONObject) {
		try {
			// Both lists are created before anything is read, so the getters return lists even
			// when parsing fails.
			documents = new ArrayList<Document>();
			exchanges = new ArrayList<Exchange>();
			
			JSONArray jsonArray = JSONObject.getJSONArray("tiposDocumentos");
			// monedas is fetched before the documents loop runs, so if it is missing, both lists
			// stay empty.
			JSONObject jsonObject = JSONObject.getJSONObject("monedas");
			JSONObject jso;
			Document document;
			Exchange exchange;
			Iterator<?> iterator;
			
			for (int i = 0; i < jsonArray.length(); i++) {
				jso = jsonArray.getJSONObject(i);
				document = new Document();
				document.setDescription(jso.getString("descripcion"));
				document.setCode(jso.getString("codigo"));
				document.setDataType(jso.getString("tipoDato"));
				document.setLength(jso.getString("longitud"));
				documents.add(document);
			}
			
			// Each Exchange is built from a key of monedas and the string read for that key.
			iterator = jsonObject.keys();
			
			while (iterator.hasNext()) {
				String key = (String) iterator.next();
				exchange = new Exchange(key, jsonObject.getString(key));
				exchanges.add(exchange);
			}
		} catch (Exception e) {
			Log.e("ERROR", e.getMessage(), e);
		}
	}
	
	/* Getters */
	public ArrayList<Document> getDocuments() {
		return documents;
	}
	
	public ArrayList<Exchange> getExchanges() {
		return exchanges;
	}
	// End getters
}
