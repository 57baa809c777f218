/*
 * Holds one user's stored configuration and writes it back with an SQL UPDATE through an SQLCipher
 * database. Notification state lives in two strings of flag characters, one position per
 * notification; the position is the number parsed from a Signature's owner name, and '0' means
 * read or deleted. The methods that mark, toggle or prune flags rebuild a string and then call
 * save at once, as updateStatus does after changing the status.
 */
package app.userconfig;

import android.util.Log;

import app.core.AppDefaults;
import app.storage.DatabaseHelper;
import app.util.FormatUtils;

import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteStatement;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.domain.signature.Signature;
import pe.jaldevo.netcash.domain.melledex.CargarContextoCash;

public class UserConfiguration {

    /**
     * readNotifications and deletedNotifications are indexed by position; a position past their
     * length cannot be marked.
     */
    public String label, id = "", companyCode = "", userName = "", tokenSeed, readNotifications = "", deletedNotifications = "", alias, tokenType, notificationKey, origin;
    /**
     * Status starts at -1, and only 1 counts as active.
     */
    public int totalNotifications = 0, status = -1;
    public CargarContextoCash loadedContext;
    public boolean requiresSignature;

    public UserConfiguration(String notificationKey, String label, String alias) {
        this.notificationKey = notificationKey;
        this.label = label;
        this.alias = alias;
    }

    public UserConfiguration(String token, String companyCode, String userName, String tokenSeed, String tokenType,
                             String requiresSignature, String origin, int ttlNotifications, int status) {
        // The id is both the first value written and the key matched in save's WHERE clause.
        this.id = FormatUtils.toUpperCaseAscii(token);
        this.companyCode = companyCode;
        this.userName = userName;
        this.tokenType = tokenType;
        this.tokenSeed = tokenSeed;
        this.totalNotifications = ttlNotifications;
        // Both flag strings start as the same default string.
        this.deletedNotifications = this.readNotifications = AppDefaults.defaultNotificationFlags;
        this.status = status;
        // True only for exactly "S"; null or any other value gives false.
        this.requiresSignature = "S".equals(requiresSignature);
        this.origin = origin;
    }

    /**
     * Returns true only when the UPDATE runs without an exception; a null config or a null
     * database returns false.
     */
    public static boolean save(UserConfiguration userConfig) {

        DatabaseHelper.openDatabase(NetcashApp.appContext);

        boolean success = false;

        if (userConfig != null) {

            // Column names pair by index with vals, so both arrays must stay the same length and
            // order; the "companyName" column receives companyCode.
            String[] args = new String[]{"id", "companyName", "userName", "totalNotifications",
                    "readNotifications", "deletedNotifications", "status"};
            String[] vals = new String[]{userConfig.getId(), userConfig.getCompanyCode(),
                    userConfig.getUserName(), String.valueOf(userConfig.getTotalNotifications()),
                    userConfig.getReadNotifications(), userConfig.getDeletedNotifications(),
                    String.valueOf(userConfig.getStatus())};

            StringBuilder up = new StringBuilder("UPDATE UserConfiguration SET ");
            for (int i = 0; i < args.length; i++) {
                if (i > 0) {
                    up.append(", ");
                }
                up.append(args[i]).append(" = ?");
            }
            // Adds the eighth placeholder after the seven SET values; an id with no matching row
            // changes nothing yet still returns true.
            up.append(" WHERE id LIKE ?");

            SQLiteDatabase db = DatabaseHelper.openWritableDatabase();

            if (db != null) {
                SQLiteStatement stmt = db.compileStatement(up.toString());
                // SQLite parameters count from 1, hence i + 1; null values are bound as SQL NULL.
                for (int i = 0; i < vals.length; i++) {
                    if (vals[i] == null) {
                        stmt.bindNull(i + 1);
                    } else {
                        stmt.bindString(i + 1, vals[i]);
                    }
                }
                stmt.bindString(vals.length + 1, String.valueOf(userConfig.getId()));
                try {
                    stmt.execute();
                    success = true;
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage(), e);
                }
                stmt.close();
                db.close();
            }
        }
        return success;
    }

    public void updateStatus(int newStatus) {
        this.setStatus(newStatus);
        UserConfiguration.save(this);
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getDeletedNotifications() {
        return deletedNotifications;
    }

    public String getId() {
        return id;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getTokenSeed() {
        return tokenSeed;
    }

    public String getReadNotifications() {
        return readNotifications;
    }

    public String getNotificationKey() {
        return notificationKey;
    }

    public int getStatus() {
        return status;
    }

    public CargarContextoCash getLoadedContext() {
        return loadedContext;
    }

    public int getTotalNotifications() {
        return totalNotifications;
    }

    public String getAlias() {
        return alias;
    }

    public String getUserName() {
        return userName;
    }

    public String getOrigin() {
        return origin;
    }

    // The session built at login (SessionRequests) stores the company name in companyCode, the
    // last access time and date in tokenSeed and tokenType, the QR seller flag in
    // requiresSignature and the additional-biometrics user in origin; these read them back.

    public String getCompanyName() {
        return companyCode;
    }

    public String getCompanyId() {
        return companyCode;
    }

    public String getLastConnectionTime() {
        return tokenSeed;
    }

    public String getLastConnectionDate() {
        return tokenType;
    }

    public String getUserId() {
        return origin;
    }

    public String getCustomerId() {
        return origin;
    }

    public boolean isQrOnlyUser() {
        return requiresSignature;
    }

    public boolean isTerminalUser() {
        return requiresSignature;
    }

    public boolean isQrSalesEnabled() {
        return requiresSignature;
    }

    /**
     * Push affiliation is the status: 1 once registered.
     */
    public boolean isAffiliated() {
        return isActive();
    }

    public CargarContextoCash getTokenContext() {
        return loadedContext;
    }

    public boolean isUnread(Signature signature) {
        return !isRead(signature);
    }

    public void markAsRead(ArrayList<Signature> signatures) {
        setReadFlag(signatures, '0');
    }

    public void markAsUnread(ArrayList<Signature> signatures) {
        setReadFlag(signatures, '1');
    }

    /**
     * Keeps the flags of the given signatures only (see applySignatureSelection) and saves.
     */
    public void saveSignatures(ArrayList<Signature> signatures) {
        applySignatureSelection(signatures);
        UserConfiguration.save(this);
    }

    /**
     * A non-numeric owner name or a position past the string's end is logged and skipped, and the
     * other signatures are still marked.
     */
    private void setReadFlag(ArrayList<Signature> signatures, char flag) {
        char[] reads = readNotifications.toCharArray();
        if (signatures != null) {
            for (Signature signature : signatures) {
                try {
                    reads[Integer.parseInt(signature.getOwnerName())] = flag;
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage(), e);
                }
            }
            // A null list leaves the string unchanged and saves nothing.
            this.readNotifications = new String(reads);
            UserConfiguration.save(this);
        }
    }

    public boolean isDeleted(Signature signature) {
        char[] delete = deletedNotifications.toCharArray();
        boolean isDeleted = false;
        if (signature != null) {
            try {
                int position = Integer.parseInt(signature.getOwnerName());
                // A position past the string's end counts as not deleted.
                if (position < delete.length) {
                    isDeleted = delete[position] == '0';
                }
            } catch (Exception e) {
                Log.e("ERROR", e.getMessage(), e);
            }
        }
        return isDeleted;
    }

    public boolean isActive() {
        return this.status == 1;
    }

    public boolean isRead(Signature signature) {
        char[] reads = readNotifications.toCharArray();
        boolean isRead = false;
        if (signature != null) {
            try {
                // An out-of-range or non-numeric position is logged and reported as unread.
                isRead = reads[Integer.parseInt(signature.getOwnerName())] == '0';
            } catch (Exception e) {
                Log.e("ERROR", e.getMessage(), e);
            }
        }
        return isRead;
    }

    public boolean isRequiresSignature() {
        return requiresSignature;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ID -> ").append(this.id).append("\n");
        builder.append("COMPANY CODE -> ").append(this.companyCode).append("\n");
        builder.append("USER NAME -> ").append(this.userName).append("\n");
        builder.append("TOTAL NOTIFICATIONS -> ").append(this.totalNotifications).append("\n");
        builder.append("DELETE NOTIFICATIONS -> ").append(this.deletedNotifications).append("\n");
        builder.append("READ NOTIFICATIONS -> ").append(this.readNotifications).append("\n");
        builder.append("STATUS -> ").append(this.status);
        return builder.toString();
    }

    public void setLoadedContext(CargarContextoCash loadedContext) {
        this.loadedContext = loadedContext;
    }

    // Keeps the read/deleted flags only for the given signatures and recounts the visible ones
    public void applySignatureSelection(ArrayList<Signature> signatures) {
        if (signatures != null) {
            // Starts from the default flags so that positions not in the list lose their old
            // state.
            char[] reads = AppDefaults.defaultNotificationFlags.toCharArray();
            char[] deletes = AppDefaults.defaultNotificationFlags.toCharArray();
            char[] oldReads = readNotifications.toCharArray();
            char[] oldDeletes = deletedNotifications.toCharArray();
            for (Signature signature : signatures) {
                // A non-numeric owner name throws here, as nothing in this method catches it.
                int position = Integer.parseInt(signature.getOwnerName());
                // The bound is the default string's length, so the old strings must be at least
                // that long.
                if (position < AppDefaults.defaultNotificationFlags.length()) {
                    reads[position] = oldReads[position];
                    deletes[position] = oldDeletes[position];
                }
            }
            this.readNotifications = new String(reads);
            this.deletedNotifications = new String(deletes);
            int deleted = 0;
            // Counts every '0' in the rebuilt deleted string, whether copied from the old flags or
            // present in the defaults.
            for(char val : deletes) {
                if(val == '0') {
                    deleted++;
                }
            }
            // With five signatures and two '0' flags in the rebuilt string, the total becomes 5 -
            // 2 = 3.
            this.totalNotifications = signatures.size() - deleted;
        }
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void markDeleted(ArrayList<Signature> signatures) {
        // Despite its name, this array holds the deleted flags; positions are only ever set to
        // '0', never cleared.
        char[] reads = deletedNotifications.toCharArray();
        if (signatures != null) {
            for (int x = 0; x < signatures.size(); x++) {
                try {
                    int position = Integer.parseInt(signatures.get(x).getOwnerName());
                    reads[position] = '0';
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage(), e);
                }
            }
            this.deletedNotifications = new String(reads);
            UserConfiguration.save(this);
        }
    }

    public void toggleRead(ArrayList<Signature> signatures) {
        char[] reads = readNotifications.toCharArray();
        if (signatures != null) {
            for (int x = 0; x < signatures.size(); x++) {
                try {
                    int position = Integer.parseInt(signatures.get(x).getOwnerName());
                    // Any character other than '0', not only '1', becomes '0', so it counts as
                    // read.
                    if (reads[position] == '0') {
                        reads[position] = '1';
                    } else {
                        reads[position] = '0';
                    }
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage(), e);
                }
            }
            this.readNotifications = new String(reads);
            UserConfiguration.save(this);
        }
    }
}
