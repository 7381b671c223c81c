package torterix.mc.simpleutils;

import torterix.mc.simpleutils.command.SimpleutilsCommands;
import torterix.mc.simpleutils.command.TpsTracker;
import torterix.mc.simpleutils.i18n.I18n;
import torterix.mc.simpleutils.seen.SeenTracker;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

/**
 * Mod entry point.
 *
 * <p>On initialization, we:
 * <ul>
 *   <li>initialize {@link I18n},</li>
 *   <li>install the {@link TpsTracker} tick-time sampler,</li>
 *   <li>install the {@link SeenTracker} (last-seen persistence and join/leave
 *       bookkeeping),</li>
 *   <li>and register all commands via {@link SimpleutilsCommands}.</li>
 * </ul>
 */
public class Simpleutils implements ModInitializer {

	/**
	 * Order matters: the tick sampler and seen tracker are installed here, before any server tick
	 * runs, so their listeners see ticks from the first one on.
	 */
	@Override
	public void onInitialize() {
		I18n.init();
		TpsTracker.init();
		SeenTracker.init();

		// Register all commands through our central hook.
		CommandRegistrationCallback.EVENT.register(
				(dispatcher, registryAccess, environment) -> SimpleutilsCommands.register(dispatcher)
		);
	}
}
