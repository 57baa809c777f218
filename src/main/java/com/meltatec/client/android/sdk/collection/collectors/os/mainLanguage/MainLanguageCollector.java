/*
 * Takes the default locale from the Locale wrapper when collection runs and converts it to a
 * string. The string is returned in a MainLanguageModel under the MainLanguage collector ID.
 */
package com.meltatec.client.android.sdk.collection.collectors.os.mainLanguage;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.collectors.OnDemandCollector;
import com.meltatec.client.android.sdk.wrappers.Locale;

public final class MainLanguageCollector extends OnDemandCollector<MainLanguageModel> {

	public final Locale locale;

	public MainLanguageCollector(Locale locale) {
		this.locale = locale;
	}

	@Override
	public CollectorID getCollectorID() {
		return CollectorID.MainLanguage;
	}

	@androidx.annotation.NonNull
	@Override
	public String getFriendlyName() {
		return "main_lang";
	}

	@Override
	public ConfigKeys getConfigKey() {
		return ConfigKeys.enableMainLanguageFeature;
	}

	@androidx.annotation.NonNull
	@Override
	public MainLanguageModel runCollection() {
		// The value is the toString form of whatever getDafault returns, read fresh on each run,
		// so a change in the default between runs shows up in later models.
		String mainLanguage = locale.getDafault().toString();
		return new MainLanguageModel(mainLanguage);
	}
}
