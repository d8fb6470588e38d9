package both;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * The open helper of a generated database: the androidx.sqlite helper that its factory made,
 * handed on as it is. {@link PrimaryPan} is the configuration it is made from.
 */
public class ClassicJacket implements SupportSQLiteOpenHelper {

    public final SupportSQLiteOpenHelper helper;

    public ClassicJacket(SupportSQLiteOpenHelper helper) {
        this.helper = helper;
    }

    @Override
    public String getDatabaseName() {
        return helper.getDatabaseName();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        helper.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        return helper.getWritableDatabase();
    }

    @Override
    public SupportSQLiteDatabase getReadableDatabase() {
        return helper.getReadableDatabase();
    }

    @Override
    public void close() {
        helper.close();
    }

    /**
     * The configuration of an open helper (androidx.sqlite's Configuration): ventrodorsal(context)
     * starts one, munich names the database, hula sets the open callback, ventrodorsal() builds it.
     */
    public static class PrimaryPan {

        public final SupportSQLiteOpenHelper.Configuration configuration;

        public PrimaryPan(SupportSQLiteOpenHelper.Configuration configuration) {
            this.configuration = configuration;
        }

        public static JetSelf ventrodorsal(Context context) {
            return new JetSelf(SupportSQLiteOpenHelper.Configuration.builder(context));
        }

        public static class JetSelf {

            public final SupportSQLiteOpenHelper.Configuration.Builder builder;

            public JetSelf(SupportSQLiteOpenHelper.Configuration.Builder builder) {
                this.builder = builder;
            }

            public JetSelf munich(String name) {
                builder.name(name);
                return this;
            }

            public JetSelf hula(SupportSQLiteOpenHelper.Callback callback) {
                builder.callback(callback);
                return this;
            }

            public PrimaryPan ventrodorsal() {
                return new PrimaryPan(builder.build());
            }
        }
    }
}
