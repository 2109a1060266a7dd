package unnamed;

import android.widget.FrameLayout;

import kotlin.jvm.functions.Function0;

/**
 * Lost internal of a bundled library, written from its callers (PdfPageListener): only the members they use.
 */
public final class PageLayouts {
    private PageLayouts() {
    }

    /** The lazy initializer PdfPageListener hands the layout to; nothing reads its value. */
    public static final class Factory implements Function0<Object> {
        public final FrameLayout layout;

        public Factory(FrameLayout layout) {
            this.layout = layout;
        }

        @Override
        public Object invoke() {
            throw new UnsupportedOperationException();
        }
    }
}
