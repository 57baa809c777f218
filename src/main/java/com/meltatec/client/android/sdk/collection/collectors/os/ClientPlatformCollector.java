/*
 * Builds one platform label from the device manufacturer and model, both read through BuildInfo,
 * each time collection runs. The label is returned in a ClientPlatformModel.
 */
package com.meltatec.client.android.sdk.collection.collectors.os;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.collectors.OnDemandCollector;
import com.meltatec.client.android.sdk.wrappers.BuildInfo;

public final class ClientPlatformCollector extends OnDemandCollector<ClientPlatformModel> {


	public final BuildInfo buildInfo;

	public ClientPlatformCollector(final BuildInfo buildInfo) {
		this.buildInfo = buildInfo;
	}

	@Override public CollectorID getCollectorID() {
		return CollectorID.ClientPlatform;
	}

	@androidx.annotation.NonNull
	@Override
	public String getFriendlyName() {
		return "client_platform";
	}

	@Override public ConfigKeys getConfigKey() {
		return ConfigKeys.enablePlatformFeature;
	}

	@Override
	public ClientPlatformModel runCollection() {
		String manufacturer = buildInfo.getManufacturer();
		String model = buildInfo.getModel();
		String platform;
		// Avoids repeating the maker when the model name already begins with it. For example,
		// manufacturer "Maker" with model "Maker X1" gives "Maker X1", but with model "X1" it
		// gives "Maker X1" through the space join. startsWith is case-sensitive, so model "maker
		// X1" would still be prefixed.
		if (model.startsWith(manufacturer)) {
			platform = model;
		} else {
			platform = manufacturer + " " + model;
		}
		return new ClientPlatformModel(platform);
	}


}
