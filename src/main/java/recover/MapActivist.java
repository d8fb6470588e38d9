package recover;

import androidx.room.DatabaseConfiguration;

/** The configuration a database is built with (androidx.room's DatabaseConfiguration), as the generated database reads it. */
public class MapActivist {

    public final DatabaseConfiguration configuration;

    public MapActivist(DatabaseConfiguration configuration) {
        this.configuration = configuration;
    }
}
