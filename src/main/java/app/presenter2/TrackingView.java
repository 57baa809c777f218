/*
 * Single call that receives a StatusTracking together with its list of BancoTracking entries.
 */
package app.presenter2;

import java.util.ArrayList;

import pe.jaldevo.netcash.domain.account.BancoTracking;
import pe.jaldevo.netcash.domain.account.StatusTracking;

public interface TrackingView extends BaseView {
    void showTracking(StatusTracking statusTracking, ArrayList<BancoTracking> bancoTrackings);
}
