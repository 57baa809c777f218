/*
 * Turns the nested services list of a reply into a tree of ServicePublic objects. The static parse
 * handles one level and calls itself on each item's subServicios array, so the depth follows the
 * reply. Leaves marked INS also get an Institution built by InstitutionListMapper.parse. Each
 * level catches its own exceptions, so a bad item cuts off only the rest of its own level.
 */
package app.api.response;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import pe.jaldevo.netcash.domain.payments.Institution;
import pe.jaldevo.netcash.domain.payments.Params;
import pe.jaldevo.netcash.domain.payments.ServicePublic;

/**
 * Tree of services: "listaServicios"[]{codigoServicio, nombreServicio, descripcion, referencia,
 * longitudMinima, longitudMaxima, indicadorLocalidad, indicadorServicioAdicional,
 * urlSiguiente, parametros[]{label, valor}, subServicios[] (same shape)}. A leaf with descripcion
 * "INS" is an institution, whose code is codigoServicio.
 */
public class ServicePublicListMapper {
    public ArrayList<ServicePublic> servicePublics;

    public ServicePublicListMapper(JSONObject jsonObject) {
        // A missing array gives an empty list, since the loop in parse checks for null.
        servicePublics = parse(jsonObject.optJSONArray("listaServicios"));
    }

    public static ArrayList<ServicePublic> parse(JSONArray list) {
        ArrayList<ServicePublic> services = new ArrayList<>();
        try {
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                ServicePublic service = new ServicePublic();
                // The code is also the codServicio of the pending receipts request (getStatus).
                service.setServiceCode(item.optString("codigoServicio"));
                service.setStatus(item.optString("codigoServicio"));
                service.setServiceName(item.optString("nombreServicio"));
                service.setDescription(item.optString("descripcion"));
                service.setReference2(item.optString("referencia"));
                // The length limits are stored as text in the company slots and default to 0 and
                // 20 when absent.
                service.setCompanyName(item.optString("longitudMinima", "0"));
                service.setCompanyCode(item.optString("longitudMaxima", "20"));
                service.setEnabled("S".equalsIgnoreCase(item.optString("indicadorLocalidad")));
                service.setVisible("S".equalsIgnoreCase(item.optString("indicadorServicioAdicional")));
                service.setPath(item.optString("urlSiguiente"));
                ArrayList<Params> params = new ArrayList<>();
                JSONArray values = item.optJSONArray("parametros");
                for (int j = 0; values != null && j < values.length(); j++) {
                    Params param = new Params();
                    param.setKey(values.getJSONObject(j).optString("label"));
                    param.setValue(values.getJSONObject(j).optString("valor"));
                    params.add(param);
                }
                service.setParams(params);
                // Exact, case-sensitive comparison with the literal first, so a null from
                // getDescription2 simply gives false.
                if ("INS".equals(service.getDescription2())) {
                    // the leaf carries its institution block, as the institutions list does
                    Institution institution = InstitutionListMapper.parse(item.optJSONObject("institucion") != null ? item.getJSONObject("institucion") : new JSONObject());
                    // Overrides the serviceId that parse read, so the institution's code always
                    // matches the service code.
                    institution.setCode(service.getServiceCode());
                    service.setInstitution(institution);
                }
                // Recurses after the item's own fields are set; a null array returns an empty
                // list, so every service gets a non-null subServices list.
                service.setSubServices(parse(item.optJSONArray("subServicios")));
                services.add(service);
            }
        } catch (Exception e) {
            // Items parsed before the failure stay in the returned list.
            Log.e("ERROR", e.getMessage(), e);
        }
        return services;
    }

    public ArrayList<ServicePublic> getServicePublics() {
        return servicePublics;
    }
}
