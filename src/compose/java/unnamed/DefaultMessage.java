package unnamed;

public final class DefaultMessage extends LiteMessage {
    private static final DefaultMessage DEFAULT_INSTANCE = new DefaultMessage();

    static {
        LiteMessage.registerDefaultInstance(DefaultMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "\u0004\0", null);
            case 3:
                return new DefaultMessage();
            case 4:
                return new LiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
