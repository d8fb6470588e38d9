package recover;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import both.ClassicJacket;

/**
 * The configuration a database is built with (androidx.room's DatabaseConfiguration), as the
 * generated database reads it: hula the context, munich the database's name, ventrodorsal the
 * factory of its open helper.
 */
public class MapActivist {

    public final DatabaseConfiguration configuration;
    public final Context hula;
    public final String munich;
    public final JetSelf ventrodorsal;

    public MapActivist(DatabaseConfiguration configuration) {
        this.configuration = configuration;
        this.hula = configuration.context;
        this.munich = configuration.name;
        this.ventrodorsal = new JetSelf(configuration.sqliteOpenHelperFactory);
    }

    /** Makes an open helper from its configuration with the database's androidx.sqlite factory. */
    public static class JetSelf {

        public final SupportSQLiteOpenHelper.Factory factory;

        public JetSelf(SupportSQLiteOpenHelper.Factory factory) {
            this.factory = factory;
        }

        public ClassicJacket ventrodorsal(ClassicJacket.PrimaryPan configuration) {
            return new ClassicJacket(factory.create(configuration.configuration));
        }
    }
}
