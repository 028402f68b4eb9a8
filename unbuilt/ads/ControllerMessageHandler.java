/*
 * Handles ad messages with behaviour fixed by an integer type given at construction, which
 * handleMessage switches on. Depending on the type, it replies with success, a CRC32 of a string,
 * a SHA-1 digest or a list of UUIDs, sets the log level, forwards the message to AdController, or
 * passes work to RunnableTask or BridgeTask through AdUtils.runAsync. The no-argument constructor
 * picks type 8 and passes itself to d_2.e under the controller_send message name. Any unlisted
 * type runs device-info collection on AdUtils.executor and disables the environment if that
 * executor refuses the task.
 */
package ads;

import java.util.concurrent.RejectedExecutionException;
import java.util.zip.CRC32;

import com.bumptech.glide.d_2;
import json.JsonArray;
import util.JsonUtils;

public final class ControllerMessageHandler implements MessageHandler {

    // --- [ FIELDS ] ---

    public final int type;

    // --- [ CONSTRUCTORS ] ---

    public ControllerMessageHandler() {

        // Type 8 is the custom-message forwarder, and this handler is passed to d_2.e together
        // with that message name.
        this.type = 8;
        d_2.e("CustomMessage.controller_send", this);
    }

    public ControllerMessageHandler(final int type) {

        this.type = type;
    }

    // --- [ METHODS ] ---

    @Override
    public void handleMessage(final AdMessage message) {

        switch (this.type) {

            case 0: {

                final AlertParams params = new AlertParams();

                JsonUtils.putBoolean(params, "success", true);
                message.reply(params).send();
                break;
            }

            case 1: {

                // RunnableTask type 0 replies to the message with its own params, which echoes
                // them back.
                AdUtils.runAsync(new RunnableTask(message, 0));
                break;
            }

            case 2: {

                AdController.getInstance().dispatch(message);
                break;
            }

            case 3: {

                // Sets a static level that affects every later log call, not just this message.
                AdSettings.logLevel = message.params.getInt("level");
                break;
            }

            case 4: {

                final AlertParams params = new AlertParams();
                final String data = message.params.getString("data");

                final CRC32 checksum = new CRC32();

                for (int i = 0, l = data.length(); i < l; ++i) {

                    // CRC32.update(int) uses only the low 8 bits, so 'A' (65) adds byte 0x41, and
                    // a character above 0xFF adds only its low byte.
                    checksum.update(data.charAt(i));
                }

                // getValue returns 0 to 2^32-1, and the int cast keeps those 32 bits, so
                // 0xFFFFFFFF is sent as -1.
                JsonUtils.putInt((int) checksum.getValue(), params, "crc32");

                message.reply(params).send();
                break;
            }

            case 5: {

                final String digest = AdUtils.sha1(message.params.getString("data"));
                final AlertParams params = new AlertParams();

                JsonUtils.putString(params, "sha1", digest);
                message.reply(params).send();
                break;
            }

            case 6: {

                final int number = message.params.getInt("number");
                final AlertParams params = new AlertParams();
                final JsonArray array = JsonUtils.newArray();

                // A number of zero or less leaves the array empty.
                for (int i = 0; i < number; ++i) {

                    array.add(AdUtils.createUuid());
                }

                JsonUtils.putArray(params, "uuids", array);
                message.reply(params).send();
                break;
            }

            case 7: {

                AdController.getInstance().flush();
                break;
            }

            case 8: {

                final AlertParams params = message.params;
                final String type = params.getString("type");
                final String msg = params.getString("message");

                AdUtils.runAsync(new BridgeTask(0, type, msg));
                break;
            }

            default: {

                // RunnableTask with any type other than 0 gathers device information.
                final RunnableTask task = new RunnableTask(message, 1);
                boolean dispatched = false;

                try {

                    AdUtils.executor.execute(task);
                    dispatched = true;
                } catch (RejectedExecutionException e) {

                    // reported below
                }

                // A rejected task is logged as an error and AdEnvironment.disable() is called.
                if (!dispatched) {

                    final AdContext context = d_2.h();

                    context.getLogger().error(0, 0, "Error retrieving device info, disabling AdColony.", true);
                    AdEnvironment.disable();
                }

                break;
            }
        }
    }
}
