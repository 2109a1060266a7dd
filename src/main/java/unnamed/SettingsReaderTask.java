/*
 * Task named from a settings format string that, when run, passes the reader's owner to that
 * owner's listener.
 */
package unnamed;

public final class SettingsReaderTask extends ki3 {
	
	public final s42.h_2 reader;

	public SettingsReaderTask(s42.h_2 reader, Object... args) {
		super("OkHttp %s settings", args);
		this.reader = reader;
	}

	@Override
	public final void a() {
		s42 owner = reader.owner;
		owner.listener.a(owner);
	}
}
