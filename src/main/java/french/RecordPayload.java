/*
 * Carries one record's fields and writes them in a fixed order into a PacketWriter, which can be
 * another writer or this object's own buffer.
 */
package french;

import java.util.ArrayList;

public class RecordPayload extends PacketWriter {
    public int type;
    public int count;
    public int id;
    public int priority;
    public int flags;
    public String appId = "";
    public String token = "";
    public String deviceId = "";
    public String osVersion = "";
    public String nickname = "";
    public String locale = "";
    public ArrayList<String> tags = null;

    public RecordPayload() {
    }

    /**
     * The order is four length-prefixed strings, five 4-byte ints, two more strings, then the tag
     * list, and readers depend on these positions. The first four strings must be non-null.
     */
    public void serialize(PacketWriter well) {
        well.writeBytes(this.appId.getBytes());
        well.writeBytes(this.token.getBytes());
        well.writeBytes(this.deviceId.getBytes());
        well.writeBytes(this.osVersion.getBytes());
        well.writeInt(this.id);
        well.writeInt(this.priority);
        well.writeInt(this.count);
        well.writeInt(this.flags);
        well.writeInt(this.type);
        // A null nickname or locale still writes a zero length prefix, which keeps the later
        // fields in place.
        if (this.nickname != null) {
            well.writeBytes(this.nickname.getBytes());
        } else {
            well.writeBytes("".getBytes());
        }

        if (this.locale != null) {
            well.writeBytes(this.locale.getBytes());
        } else {
            well.writeBytes("".getBytes());
        }

        if (this.tags != null) {
            well.writeStringList(this.tags);
        } else {
            well.writeStringList(new ArrayList());
        }

    }

    @Override
    public byte[] toByteArray() {
        // Each call appends the fields to the buffer again, so call this once per instance.
        this.serialize(this);
        return super.toByteArray();
    }
}
