/*
 * Record lists arrive either directly at processRecords or through addItems, which flattens
 * batches and always commits, and each recognized scan code sets one flag on a single CoreConfig.
 * A committing call adds the state to the buffer, sets finished and stores the caller's fullSync.
 * After a non-empty pass, a changed flag mask sends the state to the EventDispatcher and posts it
 * to the EventBus as a Kv4Delegate.
 */
package unnamed;

import io.codevo.odea.octopus.internal.EventDispatcher;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns scan codes found in record text into flags on one CoreConfig and notifies when those
 * flags change.
 */
public final class ScanResultProcessor implements ScanResultConsumer
{
    public static final Pattern SCAN_CODE_PATTERN;
    /**
     * One CoreConfig is kept for the processor's life. This class only ever sets its flags to
     * true, so flags accumulate across calls.
     */
    public CoreConfig state;
    public final EventDispatcher config;
    public ArrayStore buffer;
    public boolean finished;
    public boolean fullSync;
    public final EventBus sink;

    public ScanResultProcessor(final EventBus sink, final EventDispatcher config) {
        super();
        this.state = new CoreConfig();
        this.finished = false;
        this.fullSync = true;
        this.config = config;
        this.sink = sink;
        this.buffer = new ArrayStore(3);
    }

    /**
     * Input that CollectionUtils.isEmpty reports empty returns at once, unlike processRecords,
     * which still sets finished. Otherwise records keep their batch order.
     */
    public final void addItems(final List<ScanBatch<ScanMeta>> list, final boolean fullSync) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        final LinkedList list2 = new LinkedList<>();
        for (final ScanBatch<ScanMeta> batch : list) {
            list2.addAll(batch.records());
        }
        this.processRecords(list2, true, fullSync);
    }

    public final void processRecords(final List<ScanRecord> iterator, final boolean commit, final boolean fullSync) {
        // An empty list ends early: finished and fullSync are set even when commit is false, the
        // state is buffered only when committing, and no change is announced.
        if (CollectionUtils.isEmpty(iterator)) {
            if (commit) {
                this.buffer.add(this.state);
            }
            this.finished = true;
            this.fullSync = fullSync;
            return;
        }

        // The mask is taken before the pass and compared at the end to decide whether to notify.
        final int n = this.state.flagMask();
        for (final ScanRecord record : iterator) {
            final ScanMeta meta = record.meta;
            // Records marked ignored in their meta are skipped, and records with no meta are
            // scanned.
            if (meta != null && meta.ignored) {
                continue;
            }

            final String text = record.text;
            // Only the first match counts, and with no match the empty code of EMPTY falls to
            // default. For example, text "a CDV-SC-3-3 b" gives code 3 and extra 3, which sets
            // scanCode3 and scanCode3Sub3.
            final Matcher matcher = ScanResultProcessor.SCAN_CODE_PATTERN.matcher(text);
            CodePair empty;
            if (!matcher.find()) {
                empty = CodePair.EMPTY;
            }
            else {
                empty = new CodePair(matcher.group(1), matcher.group(2));
            }

            // Codes compare as strings, so "03" or "12" match no case and set nothing.
            switch (empty.code) {
                case "1": {
                    this.state.scanCode1 = true;
                    continue;
                }
                case "4": {
                    this.state.scanCode4 = true;
                    continue;
                }
                case "5": {
                    this.state.scanCode5 = true;
                    continue;
                }
                case "6": {
                    this.state.scanCode6 = true;
                    continue;
                }
                case "7": {
                    this.state.scanCode7 = true;
                    continue;
                }
                case "8": {
                    this.state.scanCode8 = true;
                    continue;
                }
                case "9": {
                    this.state.scanCode9 = true;
                    continue;
                }
                case "2": {
                    this.state.scanCode2 = true;
                    continue;
                }
                case "3": {
                    this.state.scanCode3 = true;
                    if ("3".equals(empty.extra)) {
                        this.state.scanCode3Sub3 = true;
                    }
                    continue;
                }
                case "10": {
                    this.state.scanCode10 = true;
                    continue;
                }
                case "11": {
                    this.state.scanCode11 = true;
                    continue;
                }
                default: {
                    continue;
                }
            }
        }
        if (commit) {
            this.buffer.add(this.state);
            this.finished = true;
            this.fullSync = fullSync;
        }
        final CoreConfig state = this.state;
        if (state.flagMask() != n) {
            // The dispatcher and the bus get the same state object, and the dispatcher also
            // receives the commit flag.
            this.config.dispatch(state, commit);
            final Kv4Delegate kv4Delegate = new Kv4Delegate(state);
            this.sink.post(kv4Delegate);
        }
    }

    static {
        // Both digit groups are required, so "CDV-SC-4" alone does not match.
        SCAN_CODE_PATTERN = Pattern.compile("CDV-SC-(\\d+)-(\\d+)");
    }
    
    /**
     * EMPTY uses empty strings rather than null, because switching on a null String throws
     * NullPointerException.
     */
    public static final class CodePair
    {
        public static final CodePair EMPTY;
        public final String code;
        public final String extra;

        public CodePair(final String code, final String extra) {
            super();
            this.code = code;
            this.extra = extra;
        }

        static {
            EMPTY = new CodePair("", "");
        }
    }
}
