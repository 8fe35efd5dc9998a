// Start example: loads the mod, then plays a short client session on the stand-ins.
package example;

import net.fabricmc.loader.stub.ModClassLoader;
import net.minecraft.*;

public class ClientSession {
	public static final class_310 client = class_310.method_1551();
	public static final class_2338 pos = new class_2338(0, 65, 0);

	// A client world, and a player aiming at the top of 0 64 0.
	public static void start() {
		client.field_1687 = new class_1937(true);
		client.field_1724 = new class_1657();
		client.field_1765 = new class_3965(new class_2338(0, 64, 0), class_2350.field_11036);
	}

	// Both return what the client world then holds there.
	public static class_2680 use(class_1792 item) {
		client.field_1724.method_6122(class_1268.field_5808, new class_1799(item));
		item.method_7836(client.field_1687, client.field_1724, class_1268.field_5808);
		return client.field_1687.method_8320(pos);
	}

	public static class_2680 update(class_2338 at, class_2680 state) {
		new class_634().method_11136(new class_2626(at, state));
		return client.field_1687.method_8320(at);
	}

	public static void main(String[] args) throws Exception {
		ModClassLoader.start();
		start();
		System.out.println("water bucket used on 0 64 0, at 0 65 0: " + use(class_1802.field_8705));
		System.out.println("server update of air: " + update(pos, class_2680.AIR));
		for (int i = 0; i < 3; i++) client.method_1574();
		System.out.println("3 client ticks: " + client.field_1687.method_8320(pos));
		System.out.println("server update of air: " + update(pos, class_2680.AIR));
	}
}
