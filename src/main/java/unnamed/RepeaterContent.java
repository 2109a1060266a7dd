package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

/**
 * Draws its absorbed contents several times, with each copy moved by the repeater transform.
 */
public final class RepeaterContent implements DrawableContent, PathSource, MergingContent, BaseKeyframeAnimation.AnimationListener, KeyPathContent
{
    public final FloatKeyframeAnimator copies;
    public ContentContainer contents;
    public final LottieDrawable drawable;
    public final Path path;
    public final FloatKeyframeAnimator offset;
    public final com.airbnb.lottie.model.layer.a_2 layer;
    public final String name;
    public final TransformAnimation transform;
    public final boolean hidden;
    public final Matrix matrix;
    
    public RepeaterContent(final LottieDrawable drawable, final com.airbnb.lottie.model.layer.a_2 layer, final RepeaterModel repeaterModel) {
        this.matrix = new Matrix();
        this.path = new Path();
        this.drawable = drawable;
        this.layer = layer;
        this.name = repeaterModel.name;
        this.hidden = repeaterModel.hidden;
        final BaseKeyframeAnimation<Float, Float> copiesAnimation = repeaterModel.copies.createAnimation();
        this.copies = (FloatKeyframeAnimator)copiesAnimation;
        // Copies and offset animate on the layer, and each change calls onValueChanged, which
        // invalidates the drawable.
        layer.f(copiesAnimation);
        copiesAnimation.addUpdateListener(this);
        final BaseKeyframeAnimation<Float, Float> offsetAnimation = repeaterModel.offset.createAnimation();
        this.offset = (FloatKeyframeAnimator)offsetAnimation;
        layer.f(offsetAnimation);
        offsetAnimation.addUpdateListener(this);
        this.transform = new TransformAnimation(repeaterModel.transform);
        this.transform.addToLayer(layer);
        this.transform.addListener(this);
    }
    
    @Override
    public final void onValueChanged() {
        this.drawable.invalidateSelf();
    }
    
    @Override
    public final void setContents(final List<ContentItem> list, final List<ContentItem> list2) {
        this.contents.setContents(list, list2);
    }
    
    @Override
    public final void resolveKeyPath(final KeyPathSpec keyPath, final int depth, final ArrayList list, final KeyPathSpec currentPartialKeyPath) {
        KeyPathHelper.resolve(keyPath, depth, list, currentPartialKeyPath, this);
        for (int i = 0; i < this.contents.items.size(); ++i) {
            final ContentItem item = this.contents.items.get(i);
            if (item instanceof KeyPathContent) {
                KeyPathHelper.resolve(keyPath, depth, list, currentPartialKeyPath, (KeyPathContent)item);
            }
        }
    }
    
    @Override
    public final void getBounds(final RectF rectF, final Matrix matrix, final boolean b) {
        this.contents.getBounds(rectF, matrix, b);
    }
    
    @Override
    public final void absorbContent(final ListIterator<ContentItem> listIterator) {
        // Only the first call takes contents. draw, getPath and getBounds need it to have run.
        if (this.contents != null) {
            return;
        }
        // Skip back to this repeater, then take over every content before it
        while (listIterator.hasPrevious() && listIterator.previous() != this) {}
        final ArrayList<ContentItem> list = new ArrayList<ContentItem>();
        // Removes every earlier item from the shared list, and reversing restores their original
        // order.
        while (listIterator.hasPrevious()) {
            list.add(listIterator.previous());
            listIterator.remove();
        }
        Collections.reverse(list);
        this.contents = new ContentContainer(this.drawable, this.layer, "Repeater", this.hidden, list, null);
    }
    
    @Override
    public final void addValueCallback(final PropertyCallback callback, final Object o) {
        // Transform properties take priority over copies and offset.
        if (this.transform.applyValueCallback(callback, o)) {
            return;
        }
        if (o == AnimatableProperties.REPEATER_COPIES) {
            this.copies.k(callback);
        }
        else if (o == AnimatableProperties.REPEATER_OFFSET) {
            this.offset.k(callback);
        }
    }
    
    @Override
    public final String getName() {
        return this.name;
    }
    
    @Override
    public final Path getPath() {
        final Path path = this.contents.getPath();
        this.path.reset();
        final float floatValue = (float)this.copies.f();
        final float floatValue2 = (float)this.offset.f();
        // Copies are truncated: 3.7 gives indices 2, 1, 0, each placed at i plus offset.
        for (int i = (int)floatValue - 1; i >= 0; --i) {
            this.matrix.set(this.transform.getMatrixForRepeater(i + floatValue2));
            this.path.addPath(path, this.matrix);
        }
        return this.path;
    }
    
    @Override
    public final void draw(final Canvas canvas, final Matrix matrix, final int n) {
        final float floatValue = (float)this.copies.f();
        final float floatValue2 = (float)this.offset.f();
        final TransformAnimation transform = this.transform;
        // Opacities are percentages, scaled to 0..1 here.
        final float floatValue3 = transform.startOpacity.f() / 100.0f;
        final float floatValue4 = transform.endOpacity.f() / 100.0f;
        for (int i = (int)floatValue - 1; i >= 0; --i) {
            this.matrix.set(matrix);
            this.matrix.preConcat(transform.getMatrixForRepeater(i + floatValue2));
            final PointF point = KeyPathHelper.SHARED_POINT;
            // Alpha is interpolated between start and end opacity across the copies
            this.contents.draw(canvas, this.matrix, (int)(n * (floatValue3 + i / floatValue * (floatValue4 - floatValue3))));
        }
    }
}
