/*
 * Wraps a ChannelConfig by handing it to DelegatingWrapper, adding no behaviour of its own.
 */
package unnamed;

public final class ChannelConfigWrapper extends DelegatingWrapper<ChannelConfig> {
    public ChannelConfigWrapper(ChannelConfig channelConfig) {
        super(channelConfig);
    }
}
