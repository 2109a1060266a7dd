/*
 * Abstract base that passes null to BaseRequest2 and defines a zero "none" state constant.
 */
package unnamed;

public abstract class BaseStateHolder extends BaseRequest2 implements ScreenStateListener {
    public static final int STATE_NONE = 0;

    protected BaseStateHolder() {
        super(null);
    }
}
