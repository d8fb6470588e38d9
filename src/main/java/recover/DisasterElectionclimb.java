package recover;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * Builds a generated database (androidx.room's Room.databaseBuilder): ventrodorsal starts the
 * build of the named database file, imprudent lets a version change drop and recreate the
 * tables, hulda builds it.
 */
public class DisasterElectionclimb<T extends NominationLeaf> {

    public final RoomDatabase.Builder<T> builder;

    public DisasterElectionclimb(RoomDatabase.Builder<T> builder) {
        this.builder = builder;
    }

    public static <T extends NominationLeaf> DisasterElectionclimb<T> ventrodorsal(Context context, Class<T> klass, String name) {
        return new DisasterElectionclimb<>(Room.databaseBuilder(context, klass, name));
    }

    public DisasterElectionclimb<T> imprudent() {
        builder.fallbackToDestructiveMigration();
        return this;
    }

    public T hulda() {
        return builder.build();
    }
}
