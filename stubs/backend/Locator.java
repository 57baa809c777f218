/*
 * Stand-in for the bank's backend (see Backend): the branch-locator gateway (plain HTTP). A gateway token, the
 * branches within a radius (km) of a point, nearest first, and the branches whose name or address hold a text.
 * The app sends its data as request headers; the body is read as well.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

class Locator {

    static void register(final Backend b) throws Exception {
        b.onGateway("login", c -> new JSONObject().put("token", "G" + b.next()));
        b.onGateway("app/geo", c -> {
            double lat = Double.parseDouble(value(c, "latitud"));
            double lon = Double.parseDouble(value(c, "longitud"));
            double radius = value(c, "radio").isEmpty() ? 5 : Double.parseDouble(value(c, "radio"));
            JSONArray branches = b.data.getJSONArray("oficinas");
            java.util.List<JSONObject> near = new java.util.ArrayList<>();
            for (int i = 0; i < branches.length(); i++) {
                JSONObject branch = branches.getJSONObject(i);
                double km = distance(lat, lon, branch.getDouble("latitud"), branch.getDouble("longitud"));
                if (km <= radius)
                    near.add(new JSONObject(branch.toString()).put("km", km));
            }
            near.sort((x, y) -> Double.compare(x.optDouble("km"), y.optDouble("km")));
            JSONArray result = new JSONArray();
            for (JSONObject branch : near)
                result.put(new JSONObject().put("id", branch.getString("id")).put("subcanal", branch.getString("subcanal"))
                        .put("descripcion", branch.getString("descripcion")).put("direccion", branch.getString("direccion"))
                        .put("codigoOficina", branch.getString("codigoOficina")).put("horario", branch.getString("horario"))
                        .put("telefono", branch.getString("telefono")).put("ubicacion", branch.getDouble("latitud") + "," + branch.getDouble("longitud"))
                        .put("ubigeo", branch.getString("ubigeo")).put("camposDinamicos", String.format(java.util.Locale.US, "%.2f km", branch.getDouble("km"))));
            return new JSONObject().put("resultados", result);
        });
        b.onGateway("app/", c -> {
            String text = value(c, "param_texto").toUpperCase();
            if (text.trim().isEmpty())
                throw new Backend.Fail("LOC01", "Ingrese una direcci\u00f3n");
            JSONArray branches = b.data.getJSONArray("oficinas");
            JSONArray result = new JSONArray();
            for (int i = 0; i < branches.length(); i++) {
                JSONObject branch = branches.getJSONObject(i);
                if ((branch.getString("descripcion") + " " + branch.getString("direccion")).toUpperCase().contains(text))
                    result.put(new JSONObject().put("latitud", String.valueOf(branch.getDouble("latitud")))
                            .put("longitud", String.valueOf(branch.getDouble("longitud"))).put("direccion", branch.getString("direccion")));
            }
            if (result.length() == 0)
                throw new Backend.Fail("LOC02", "No se encontraron resultados para " + value(c, "param_texto"));
            return result;
        });
    }

    static String value(Backend.Call c, String key) throws Exception {
        return c.headers.containsKey(key) ? c.headers.get(key) : c.param(key);
    }

    /** Great-circle distance in km. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
