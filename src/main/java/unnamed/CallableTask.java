package unnamed;

import androidx.work.impl.WorkDatabase;

import java.nio.charset.Charset;
import java.util.concurrent.Callable;

public final class CallableTask implements Callable {

    public final int type;
    public final Object target;

    public CallableTask(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object call() throws Exception {
        // Type 0 draws the next alarm id from the database. Any other value returns the part's
        // byte length.
        switch (this.type) {
            case 0:
                return IdSequences.nextId((WorkDatabase) ((AlarmIdSource) this.target).database, "next_alarm_manager_id");
            default:
                Charset charset = TextPayload.CHARSET;
                return ((TextPayload.Part) this.target).getBytes().length;
        }
    }
}
