/*
 * Turns an accounts JSON reply into four lists of Account, one per category: the constructor
 * fetches the four arrays, then calls parseAccounts once per category with a type code that picks
 * which keys are read. All four lists are created before parsing, so the getters return lists even
 * when parsing fails. Errors are logged and swallowed, so a list may hold fewer accounts than the
 * reply does.
 */
package app.api.response;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import pe.jaldevo.netcash.domain.account.Account;

public class AccountsResponse {
	public List<Account> legalAccounts;
	public List<Account> bolsaAccounts;
	public List<Account> mutualFunds;
	public List<Account> termAccounts;
	
	public AccountsResponse(JSONObject JSONObject) {
		legalAccounts = new ArrayList<Account>();
		bolsaAccounts = new ArrayList<Account>();
		mutualFunds = new ArrayList<Account>();
		termAccounts = new ArrayList<Account>();
		
		// All four arrays are fetched before any parsing starts, so if any one of the four keys is
		// missing, every list stays empty.
		try {
			JSONArray legalArray = JSONObject.getJSONArray("listadoCuentasJuridicas");
			JSONArray bolsaArray = JSONObject.getJSONArray("listadoContinentalBolsa");
			JSONArray mutualFundsArray = JSONObject.getJSONArray("listadoFondosMutuos");
			JSONArray termArray = JSONObject.getJSONArray("listadoCuentasAPlazo");
			
			// parseAccounts catches its own errors, so a bad entry in one category stops only that
			// category and the calls after it still run.
			parseAccounts(0, legalAccounts, legalArray);
			parseAccounts(1, bolsaAccounts, bolsaArray);
			parseAccounts(2, mutualFunds, mutualFundsArray);
			parseAccounts(3, termAccounts, termArray);
		} catch (Exception e) {
			Log.e("ERROR", e.getMessage(), e);
		}
	}
	
	// type: 0 legal accounts, 1 stock exchange, 2 mutual funds, 3 term accounts
	public final void parseAccounts(int type, List<Account> list, JSONArray jsonArray) {
		// Appends one Account per array element to the given list; an element missing a key read
		// for its type ends the loop, and the accounts added before it stay.
		try {
			JSONObject jsonObject;
			Account account;
			
			for (int i = 0; i < jsonArray.length(); i++) {
				jsonObject = jsonArray.getJSONObject(i);				
				account = new Account();
				
				// Types 1 and 2 read the same five keys but take the balance from different ones:
				// type 1 from saldoValorizado, type 2 from saldoDisponible. A type outside 0 to 3
				// matches no branch and still appends an Account with nothing set.
				if (type == 1) {
					account.setAccountType(jsonObject.getString("tipoCuenta"));
					account.setAccountNumber(jsonObject.getString("numeroCuenta"));
					account.setCurrency(jsonObject.getString("moneda"));
					account.setBalance(jsonObject.getString("saldoValorizado"));
					account.setViewMovementsPermission(jsonObject.getString("permisoVerMovimientos"));
				} else if (type == 2) {
					account.setAccountNumber(jsonObject.getString("numeroCuenta"));
					account.setAccountType(jsonObject.getString("tipoCuenta"));
					account.setCurrency(jsonObject.getString("moneda"));
					account.setViewMovementsPermission(jsonObject.getString("permisoVerMovimientos"));
					account.setBalance(jsonObject.getString("saldoDisponible"));
				} else if (type == 0 || type == 3) {
					account.setAccountNumber(jsonObject.getString("numeroCuenta"));
					account.setAccountType(jsonObject.getString("tipoCuenta"));
					account.setCurrency(jsonObject.getString("moneda"));
					account.setViewMovementsPermission(jsonObject.getString("permisoVerMovimientos"));
					account.setInterbankAccount(jsonObject.getString("cuentaInterbancaria"));
					account.setBalance(jsonObject.getString("saldoDisponible"));
					account.setAccountingBalance(jsonObject.getString("saldoContable"));
					account.setAccountingBalanceCurrency(jsonObject.getString("monedaSaldoContable"));
				}
				list.add(account);
			}
		} catch (Exception e) {
			Log.e("ERROR", e.getMessage(), e);
		}
	}
	
	/* Getters */
	public List<Account> getMutualFunds() {
		return mutualFunds;
	}
	
	public List<Account> getLegalAccounts() {
		return legalAccounts;
	}
	
	public List<Account> getBolsaAccounts() {
		return bolsaAccounts;
	}
	
	public List<Account> getTermAccounts() {
		return termAccounts;
	}
	// End getters
}
