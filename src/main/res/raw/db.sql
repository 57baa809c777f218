CREATE TABLE NetcashPreferences (id TEXT PRIMARY KEY, remind TEXT DEFAULT '0', companyCode TEXT DEFAULT '', userCode TEXT DEFAULT '', lastUserConfig TEXT DEFAULT '', ownTransferFromGlobalListError TEXT DEFAULT '', externalTransferFromGlobalListError TEXT DEFAULT '', interbankTransferFromGlobalListError TEXT DEFAULT '', profileImage TEXT DEFAULT '');
INSERT INTO NetcashPreferences (id) VALUES ('101');
CREATE TABLE UserConfiguration (id TEXT PRIMARY KEY, companyName TEXT, userName TEXT, totalNotifications INTEGER, readNotifications TEXT, deletedNotifications TEXT, status INTEGER);
