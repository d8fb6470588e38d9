/*
 * A packet filled from an attached RecordPayload, which is serialized into this buffer just before
 * the length header is set.
 */
package french;

public class PayloadHolder extends PacketWriter {
    public RecordPayload payload;

    public PayloadHolder() {
    }

    @Override
    public byte[] toByteArray() {
        if (this.payload != null) {
            this.payload.serialize(this);
        }

        return super.toByteArray();
    }
}
