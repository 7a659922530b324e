/*
 * A builder around a message instance created as a mutable copy of an immutable default instance.
 * build freezes the current instance and returns it only if it is initialized. clone freezes the
 * instance and gives it to a new builder. ensureMutable replaces a frozen instance with a new
 * mutable one merged from it, before any changes are made.
 */
package unnamed;

public abstract class MessageBuilder implements Cloneable {
    public ProtoMessage instance;
    public final ProtoMessage defaultInstance;

    public MessageBuilder(ProtoMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
        if (defaultInstance.isMutable()) {
            Errors.fail("Default instance must be immutable.");
            throw null;
        }
        this.instance = defaultInstance.newMutableInstance();
    }

    public final ProtoMessage build() {
        boolean mutable = this.instance.isMutable();
        ProtoMessage result = this.instance;
        // After this freeze, any edit through this builder must call ensureMutable first, so the
        // message already returned is not changed.
        if (mutable) {
            result.makeImmutable();
            result = this.instance;
        }
        result.getClass();
        if (ProtoMessage.isInitialized(result, true)) {
            return result;
        }
        throw new UninitializedMessageError();
    }

    public final void ensureMutable() {
        boolean mutable = this.instance.isMutable();
        if (!mutable) {
            ProtoMessage mutableInstance = this.defaultInstance.newMutableInstance();
            SchemaRegistry.INSTANCE.schemaFor(mutableInstance.getClass()).mergeFrom(mutableInstance, this.instance);
            this.instance = mutableInstance;
        }
    }

    @Override
    public final Object clone() {
        ProtoMessage defaultInstance = this.defaultInstance;
        // dynamicMethod(5) must return a new builder, as DefaultMessage's case 4 does with
        // LiteBuilder. Both builders then share the same frozen instance until ensureMutable
        // copies it.
        MessageBuilder newBuilder = (MessageBuilder) defaultInstance.dynamicMethod(5);
        boolean mutable = this.instance.isMutable();
        ProtoMessage current = this.instance;
        if (mutable) {
            current.makeImmutable();
            current = this.instance;
        }
        newBuilder.instance = current;
        return newBuilder;
    }
}
