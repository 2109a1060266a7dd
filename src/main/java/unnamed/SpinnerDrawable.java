package unnamed;

/** A spinning progress ring drawn in arcs. */
public abstract class SpinnerDrawable {
    public boolean finishing;
    public float rotationCount;

    public abstract void applyProgress(float interpolatedTime, RingState state, boolean lastFrame);

    /** Where the ring's arc stands. */
    public static class RingState {
        public float start;
        public float end;
        public float rotation;
        public float savedStart;
        public float savedEnd;
        public float savedRotation;
        public int[] colors;
        public int colorIndex;
        public boolean showArrow;

        public void setColorIndex(int colorIndex) {
            this.colorIndex = colorIndex;
        }
    }
}
