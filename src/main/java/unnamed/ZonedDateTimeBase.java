/*
 * Abstract zoned date-time over a chronology date type D. Subclasses supply the local date-time,
 * offset, zone and arithmetic. From these, this class derives field access, epoch seconds,
 * ordering, equality, hashing, queries, ranges and text. equals relies on compareTo, so both agree
 * on which values are equal.
 */
package unnamed;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.chrono.a_2;
import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.temporal.UnsupportedTemporalTypeException;
import org.threeten.bp.temporal.ValueRange;

public abstract class ZonedDateTimeBase<D extends a_2> extends TemporalBase implements Comparable<ZonedDateTimeBase<?>> {

    @Override
    public TemporalValue shift(long amountToAdd, ChronoUnit unit) {
        return plusUnit(amountToAdd, unit);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ZonedDateTimeBase) {
            return compareTo((ZonedDateTimeBase<?>) obj) == 0;
        }
        return false;
    }

    @Override
    public int get(DateTimeField field) {
        if (field instanceof ChronoField) {
            switch ((ChronoField) field) {
                case INSTANT_SECONDS:
                    throw new UnsupportedTemporalTypeException(StringConcat.concat("Field too large for an int: ", field));
                
                case OFFSET_SECONDS:
                    return getOffset().p();
                
            }
            return getLocalDateTime().get(field);
        }
        return super.get(field);
    }

    @Override
    public long getLong(DateTimeField field) {
        if (field instanceof ChronoField) {
            switch ((ChronoField) field) {
                case INSTANT_SECONDS:
                    return toEpochSecond();
                
                case OFFSET_SECONDS:
                    return getOffset().p();
                
            }
            return getLocalDateTime().getLong(field);
        }
        return field.getFrom(this);
    }

    @Override
    public final int compareTo(ZonedDateTimeBase<?> other) {
        int cmp = FileWriter.compareLongs(toEpochSecond(), other.toEpochSecond());
        if (cmp == 0) {
            cmp = getLocalTime().o() - other.getLocalTime().o();
            if (cmp == 0) {
                cmp = getLocalDateTime().compareTo(other.getLocalDateTime());
                if (cmp == 0) {
                    cmp = getZone().getId().compareTo(other.getZone().getId());
                    if (cmp == 0) {
                        return getDate().k().compareTo(other.getDate().k());
                    }
                }
            }
        }
        return cmp;
    }

    @Override
    public int hashCode() {
        // The zone hash is rotated left by 3 because the zone can be the offset object itself (see
        // toString). A plain XOR of two equal hashes would cancel to 0.
        return getLocalDateTime().hashCode() ^ getOffset().hashCode() ^ Integer.rotateLeft(getZone().hashCode(), 3);
    }

    public ZonedDateTimeBase plusUnit(long j, ChronoUnit chronoUnit) {
        return getDate().k().e(super.shift(j, chronoUnit));
    }

    @Override
    public ZonedDateTimeBase<D> with(DateTimeAdjuster adjuster) {
        return getDate().k().e(adjuster.adjustInto(this));
    }

    public D getDate() {
        return getLocalDateTime().getDate();
    }

    public abstract DateTimeBase<D> getLocalDateTime();

    public abstract ZoneOffset getOffset();

    public abstract ZoneId getZone();

    @Override
    public abstract ZonedDateTimeBase<D> plus(long amount, DateTimeUnit unit);

    @Override
    public abstract ZonedDateTimeBase with(long amount, DateTimeField field);

    public abstract ZonedDateTimeBase withOffsetSameLocal(ZoneOffset offset);

    public abstract ZonedDateTimeBase<D> withZoneSameInstant(ZoneId zoneId);

    @Override
    public <R> R query(DateTimeQuery<R> query) {
        // Both zoneId and zone queries return the zone. The local date is rebuilt from
        // getDate().toEpochDay(), and precision is always NANOS.
        if (query == DateTimeQueries.zoneId || query == DateTimeQueries.zone) {
            return (R) getZone();
        }
        if (query == DateTimeQueries.chronology) {
            return (R) getDate().k();
        }
        if (query == DateTimeQueries.precision) {
            return (R) ChronoUnit.NANOS;
        }
        if (query == DateTimeQueries.offset) {
            return (R) getOffset();
        }
        if (query == DateTimeQueries.localDate) {
            return (R) LocalDate.F(getDate().toEpochDay());
        }
        if (query == DateTimeQueries.localTime) {
            return (R) getLocalTime();
        }
        return super.query(query);
    }

    @Override
    public ValueRange range(DateTimeField field) {
        if (!(field instanceof ChronoField)) {
            return field.rangeRefinedBy(this);
        }
        // Instant and offset seconds have fixed ranges that do not depend on the date, so the
        // field's own range is used.
        if (field == ChronoField.INSTANT_SECONDS || field == ChronoField.OFFSET_SECONDS) {
            return field.range();
        }
        return getLocalDateTime().range(field);
    }

    public LocalTime getLocalTime() {
        return getLocalDateTime().getTime();
    }

    public final long toEpochSecond() {
        // Worked example: epoch day 1, getLocalTime().B() 3600, getOffset().p() 7200 gives 86400 +
        // 3600 - 7200 = 82800.
        return (getDate().toEpochDay() * 86400) + ((long) getLocalTime().B()) - ((long) getOffset().p());
    }

    @Override
    public String toString() {
        String str = getLocalDateTime().toString() + getOffset().b;
        // The comparison is by reference: the bracketed zone is omitted only when the zone is the
        // very offset object.
        if (getOffset() == getZone()) {
            return str;
        }
        return str + "[" + getZone().toString() + "]";
    }
}
