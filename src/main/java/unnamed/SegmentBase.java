/*
 * Describes where the media segments of a stream representation live and how segment numbers map
 * to times, durations and URIs. SegmentBase holds the initialization location and the timescale
 * that converts stored tick values to microseconds. SingleSegmentBase adds an index byte range.
 * MultiSegmentBase derives segment numbers, start times and durations either from an explicit list
 * of TimelineElement entries or from a fixed segment duration. SegmentList takes URLs from a list,
 * and SegmentTemplate builds them from URL templates; each supplies the getSegmentCount that the
 * shared arithmetic relies on.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.Util;

import java.util.List;

public abstract class SegmentBase {
    public final long timescale, presentationTimeOffset;
    public final MediaFrame initialization;

    /**
     * The base form ignores the representation; SegmentTemplate overrides it to build the location
     * from its template.
     */
    public MediaFrame getInitializationUri(unnamed.RepresentationHolder representation) {
        return initialization;
    }

    public SegmentBase(MediaFrame initialization, long timescale, long presentationTimeOffset) {
        this.initialization = initialization;
        this.timescale = timescale;
        this.presentationTimeOffset = presentationTimeOffset;
    }

    public static final class SingleSegmentBase extends unnamed.SegmentBase {
        public final long indexStart, indexLength;

        public SingleSegmentBase(MediaFrame initialization, long timescale, long presentationTimeOffset, long indexStart, long indexLength) {
            super(initialization, timescale, presentationTimeOffset);
            this.indexStart = indexStart;
            this.indexLength = indexLength;
        }

        /**
         * Defaults to no initialization location, a timescale of 1, and zero for the offset and
         * the index range.
         */
        public SingleSegmentBase() {
            this(null, 1L, 0L, 0L, 0L);
        }
    }

    public static abstract class MultiSegmentBase extends unnamed.SegmentBase {
        public final List<unnamed.SegmentBase.TimelineElement> segmentTimeline;
        public final long startNumber, timeShiftBufferDepth, presentationDelay, segmentDuration,
                periodDuration;

        public MultiSegmentBase(MediaFrame initialization, long timescale, long presentationTimeOffset, long startNumber, long segmentDuration, List<unnamed.SegmentBase.TimelineElement> segmentTimeline, long periodDuration, long timeShiftBufferDepth, long presentationDelay) {
            super(initialization, timescale, presentationTimeOffset);
            this.startNumber = startNumber;
            this.segmentDuration = segmentDuration;
            this.segmentTimeline = segmentTimeline;
            this.periodDuration = periodDuration;
            this.timeShiftBufferDepth = timeShiftBufferDepth;
            this.presentationDelay = presentationDelay;
        }

        /**
         * Callers below treat a result of -1 as an unbounded count and 0 as an empty one.
         */
        public abstract int getSegmentCount(long periodDurationUs);

        public final long getFirstAvailableSegmentNumber(long periodDurationUs, long nowUs) {
            long segmentCount = getSegmentCount(periodDurationUs);
            long firstSegmentNumber = this.startNumber;
            // Only an unbounded count with a set buffer depth narrows the window; a depth of
            // Long.MIN_VALUE + 1 skips it. With segmentDuration 2, timescale 1, nowUs 100,000,000,
            // presentationDelay 10,000,000 and depth 30,000,000, time 60,000,000 maps to
            // startNumber + 30.
            if (segmentCount == -1) {
                long timeShiftBufferDepth = this.timeShiftBufferDepth;
                if (timeShiftBufferDepth != -9223372036854775807L) {
                    return Math.max(firstSegmentNumber, getSegmentNum(nowUs - this.presentationDelay - timeShiftBufferDepth, periodDurationUs));
                }
            }
            return firstSegmentNumber;
        }

        public final long getSegmentDurationUs(long segmentNum, long periodDurationUs) {
            long firstSegmentNumber = this.startNumber;
            long timescale = this.timescale;
            List<unnamed.SegmentBase.TimelineElement> list = this.segmentTimeline;
            // With a timeline, the entry's tick duration is scaled to microseconds by integer
            // division, e.g. 90000 ticks at timescale 90000 give 1,000,000; the cast index
            // requires segmentNum to lie within the list.
            if (list != null) {
                return (list.get((int) (segmentNum - firstSegmentNumber)).duration * 1000000L) / timescale;
            }
            int segmentCount = getSegmentCount(periodDurationUs);
            // The last segment of a bounded count gets whatever remains of the period, so the
            // durations add up to periodDurationUs even when the period is not a whole number of
            // segments.
            if (segmentCount != -1 && segmentNum == (firstSegmentNumber + segmentCount) - 1) {
                return periodDurationUs - getSegmentTimeUs(segmentNum);
            }
            return (this.segmentDuration * 1000000L) / timescale;
        }

        public final long getSegmentTimeUs(long segmentNum) {
            long time;
            List<unnamed.SegmentBase.TimelineElement> list = this.segmentTimeline;
            if (list != null) {
                // Timeline start times are shifted by presentationTimeOffset, but the
                // fixed-duration path counts from zero without it.
                time = list.get((int) (segmentNum - this.startNumber)).startTime - this.presentationTimeOffset;
            } else {
                time = (segmentNum - this.startNumber) * this.segmentDuration;
            }
            // Converts ticks to microseconds as time * 1,000,000 / timescale.
            return Util.scaleLargeTimestamp(time, 1000000L, this.timescale);
        }

        public final long getSegmentNum(long timeUs, long periodDurationUs) {
            long segmentCount = getSegmentCount(periodDurationUs);
            long firstSegmentNumber = this.startNumber;
            // An empty segment set maps every time to the first number.
            if (segmentCount == 0) {
                return firstSegmentNumber;
            }
            if (this.segmentTimeline == null) {
                // Fixed durations give the index by truncating division: startNumber 1, 2,000,000
                // µs segments and timeUs 5,000,000 yield 1 + 2 = 3. Negative times fall back to
                // the first number, and a bounded count clamps to the last one.
                long segmentNum = firstSegmentNumber + (timeUs / ((this.segmentDuration * 1000000L) / this.timescale));
                if (segmentNum >= firstSegmentNumber) {
                    return segmentCount == -1 ? segmentNum : Math.min(segmentNum, (firstSegmentNumber + segmentCount) - 1L);
                }
                return firstSegmentNumber;
            }
            // Binary search over the explicit segment timeline.
            long high = (firstSegmentNumber + segmentCount) - 1;
            long low = firstSegmentNumber;
            while (low <= high) {
                long mid = ((high - low) / 2) + low;
                long segmentTimeUs = getSegmentTimeUs(mid);
                if (segmentTimeUs < timeUs) {
                    low = mid + 1;
                } else if (segmentTimeUs <= timeUs) {
                    return mid;
                } else {
                    high = mid - 1;
                }
            }
            // When no start equals timeUs, high ends on the last segment that starts before it:
            // starts at 0, 2 and 4 s with timeUs 3 s end with low 2 and high 1, returning 1. If
            // low never moved, the time precedes every start and the first number is returned.
            return low == firstSegmentNumber ? low : high;
        }

        public abstract MediaFrame getSegmentUrl(long segmentNum, unnamed.RepresentationHolder representation);

        public boolean isExplicit() {
            return this.segmentTimeline != null;
        }
    }

    public static final class SegmentList extends unnamed.SegmentBase.MultiSegmentBase {
        public final List<MediaFrame> segmentUrls;

        public SegmentList(MediaFrame initialization, long timescale,
                           long presentationTimeOffset, long startNumber, long segmentDuration,
                           List<unnamed.SegmentBase.TimelineElement> segmentTimeline,
                           long periodDuration, List<MediaFrame> segmentUrls,
                           long timeShiftBufferDepthUs, long presentationDelayUs) {
            super(initialization, timescale, presentationTimeOffset, startNumber, segmentDuration, segmentTimeline, periodDuration, timeShiftBufferDepthUs, presentationDelayUs);
            this.segmentUrls = segmentUrls;
        }

        @Override
        public final int getSegmentCount(long periodDurationUs) {
            // The count always equals the URL list size, so it is never -1 and periodDurationUs is
            // not used.
            return this.segmentUrls.size();
        }

        @Override
        public final MediaFrame getSegmentUrl(long segmentNum, RepresentationHolder representation) {
            // Segment numbers are offset by startNumber to index the list, so startNumber maps to
            // the first URL.
            return this.segmentUrls.get((int) (segmentNum - this.startNumber));
        }

        @Override
        public final boolean isExplicit() {
            // Unlike the base check, this answers true even when segmentTimeline is null.
            return true;
        }
    }

    public static final class TimelineElement {
        public final long duration, startTime;

        public TimelineElement(long startTime, long duration) {
            this.startTime = startTime;
            this.duration = duration;
        }

        @Override
        public final boolean equals(Object other) {
            if (this != other) {
                if (other != null && TimelineElement.class == other.getClass()) {
                    unnamed.SegmentBase.TimelineElement element = (unnamed.SegmentBase.TimelineElement) other;
                    if (!(this.startTime == element.startTime && this.duration == element.duration))
                        return false;
                } else return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Both longs are truncated to int before combining, so equal elements still hash alike
            // while large values may collide.
            return (int) this.startTime * 31 + (int) this.duration;
        }
    }

    public static final class SegmentTemplate extends unnamed.SegmentBase.MultiSegmentBase {
        public final long endNumber;
        public final UrlTemplate initializationTemplate;
        public final UrlTemplate mediaTemplate;

        public SegmentTemplate(MediaFrame initialization, long timescale, long presentationTimeOffset, long startNumber,
                               long endNumber, long segmentDuration,
                               List<unnamed.SegmentBase.TimelineElement> segmentTimeline, long periodDuration,
                               UrlTemplate initializationTemplate, UrlTemplate mediaTemplate,
                               long timeShiftBufferDepthUs, long presentationDelayUs) {
            super(initialization, timescale, presentationTimeOffset, startNumber, segmentDuration, segmentTimeline, periodDuration, timeShiftBufferDepthUs, presentationDelayUs);
            this.initializationTemplate = initializationTemplate;
            this.mediaTemplate = mediaTemplate;
            this.endNumber = endNumber;
        }

        @Override
        public final MediaFrame getInitializationUri(unnamed.RepresentationHolder representation) {
            UrlTemplate initializationTemplate = this.initializationTemplate;
            if (initializationTemplate != null) {
                Format format = representation.format;
                // The initialization location is built with segment number 0 and time 0; without a
                // template, the stored initialization is returned instead.
                String uri = initializationTemplate.buildUri(0L, format.id, format.bitrate, 0L);
                return new MediaFrame(uri, 0L, -1L);
            }
            return initialization;
        }

        @Override
        public final int getSegmentCount(long periodDurationUs) {
            List<unnamed.SegmentBase.TimelineElement> list = this.segmentTimeline;
            // The count comes from the timeline's size if there is one, else from endNumber (start
            // 1, end 10 gives 10), else from the period divided by the segment duration and
            // rounded up: a 9,500,000 µs period with 2,000,000 µs segments gives (9,500,000 +
            // 1,999,999) / 2,000,000 = 5.
            if (list != null) {
                return list.size();
            } else if (this.endNumber != -1) {
                return (int) ((this.endNumber - this.startNumber) + 1);
            } else {
                if (periodDurationUs != -9223372036854775807L) {
                    long durationUs = (this.segmentDuration * 1000000L) / this.timescale;
                    return (int) (((periodDurationUs + durationUs) - 1) / durationUs);
                }
                // Without a timeline, an end number or a known period, -1 marks the count as
                // unbounded.
                return -1;
            }
        }

        @Override
        public final MediaFrame getSegmentUrl(long segmentNum, unnamed.RepresentationHolder representation) {
            long firstSegmentNumber = this.startNumber;
            List<unnamed.SegmentBase.TimelineElement> list = this.segmentTimeline;
            // This time stays in timescale ticks and, on the timeline path, is not shifted by
            // presentationTimeOffset, unlike getSegmentTimeUs.
            long time = list != null ? list.get((int) (segmentNum - firstSegmentNumber)).startTime : (segmentNum - firstSegmentNumber) * this.segmentDuration;
            Format format = representation.format;
            String uri = this.mediaTemplate.buildUri(segmentNum, format.id, format.bitrate, time);
            return new MediaFrame(uri, 0L, -1L);
        }
    }
}
