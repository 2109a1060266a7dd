/*
 * Task that, when run, calls checkState on its service connection and, only if the connection is
 * still active, prepares the holder's logger, logs the inactivity and disconnects; an inactive
 * connection is left untouched.
 */
package unnamed;

public final class InactivityDisconnectTask extends ServiceTask
{
  public final ServiceConnection service;

  public InactivityDisconnectTask(
    final ServiceConnection connection,
    final ServiceContext context)
  {
    super(context);
    this.service = connection;
  }

  @Override
  public final void run()
  {
      this.service.checkState();

      if (!this.service.isActive()) {
        return;
      }

      final ServiceLogger logger = ((ServiceHolder) this.service.holder).logger;
      ServiceHolder.prepare(logger);

      logger.debug.log("Inactivity, disconnecting from the service");

      this.service.disconnect();
    }

}
