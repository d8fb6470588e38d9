/*
 * Builds a SqliteProvider from a DatabaseProvider.Config, passing its fields as context, name,
 * callback and no-backup flag, in that order.
 */
package cite;

import both.DatabaseProvider;

/**
 * create factory
 */
public final class SqliteFactory implements DatabaseProvider.Factory {

    // interface Factory
    @Override public DatabaseProvider ventrodorsal(DatabaseProvider.Config config) {
        return new SqliteProvider(config.ventrodorsal, config.hula, config.munich, config.hulda);
    }
}
