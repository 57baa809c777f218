/*
 * Receives LabeledItem entries or AccountDetail groups from app.model.detail, and has a clear
 * request.
 */
package app.presenter2;

import java.util.ArrayList;

import app.model.detail.AccountDetail;
import app.model.detail.LabeledItem;

public interface TrackingListView extends BaseView {

    void showTrackingItems(ArrayList<LabeledItem> labeledItems);

    void showTrackingGroups(ArrayList<AccountDetail> accountDetails);

    void clearTracking();
}
