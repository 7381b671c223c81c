package torterix.mc.simpleutils.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

/**
 * Data generator entrypoint for Simpleutils.
 *
 * <p>Only creates an empty pack; no data providers are registered.
 */
@Environment(EnvType.CLIENT)
public class SimpleutilsDataGenerator implements DataGeneratorEntrypoint {

	/**
	 * No providers are added to the pack created below, so it stays empty.
	 */
	@Override
	public void onInitializeDataGenerator(FabricDataGenerator fdg) {
		fdg.createPack();
	}
}
