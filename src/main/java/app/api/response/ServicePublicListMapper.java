package app.api.response;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import pe.jaldevo.netcash.domain.payments.ServicePublic;

/**
 * Tree of services: "listaServicios"[]{codigoServicio, nombreServicio, descripcion, empresa,
 * codigoEmpresa, subServicios[] (same shape)}. A leaf with descripcion "INS" is an institution.
 */
public class ServicePublicListMapper {
    public ArrayList<ServicePublic> servicePublics;

    public ServicePublicListMapper(JSONObject jsonObject) {
        servicePublics = parse(jsonObject.optJSONArray("listaServicios"));
    }

    public static ArrayList<ServicePublic> parse(JSONArray list) {
        ArrayList<ServicePublic> services = new ArrayList<>();
        try {
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                ServicePublic service = new ServicePublic();
                service.setServiceCode(item.optString("codigoServicio"));
                service.setServiceName(item.optString("nombreServicio"));
                service.setDescription(item.optString("descripcion"));
                service.setCompanyName(item.optString("empresa"));
                service.setCompanyCode(item.optString("codigoEmpresa"));
                service.setSubServices(parse(item.optJSONArray("subServicios")));
                services.add(service);
            }
        } catch (Exception e) {
            Log.e("ERROR", e.getMessage(), e);
        }
        return services;
    }

    public ArrayList<ServicePublic> getServicePublics() {
        return servicePublics;
    }
}
