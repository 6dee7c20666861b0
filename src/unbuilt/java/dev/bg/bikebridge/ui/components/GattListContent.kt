/*
 * Fills a lazy list with a header item followed by one item per Bluetooth GATT characteristic.
 * Kind 0 lists every characteristic under listHeaderContent. Any other kind keeps only
 * characteristics whose UUID is in BleConstants.TRIGGERS and puts them under triggerHeaderContent.
 * The content-type and item lambdas each capture the list they index.
 */
package dev.bg.bikebridge.ui.components

import android.bluetooth.BluetoothGattCharacteristic
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.window.`AndroidPopup_androidKt$SimpleStack$1$1$3`
import dev.bg.bikebridge.ble.BleConstants
import dev.bg.bikebridge.ui.screens.bike.components.triggerHeaderContent
import dev.bg.bikebridge.ui.screens.log.LogScreenItemsContent
import dev.bg.bikebridge.ui.screens.log.LogScreenItemsContentType
import kotlin.jvm.functions.Function1

class GattListContent(
    @JvmField val kind: Int,
    @JvmField val items: List<BluetoothGattCharacteristic>
) : Function1<LazyListIntervalContent, Unit> {
    override fun invoke(listContent: LazyListIntervalContent) {
        when(kind) {
            0 -> {
                listContent.item(content = listHeaderContent)
                val size = items.size
                val contentType = LogScreenItemsContentType(2, items)
                val itemContent = LogScreenItemsContent(1, items)
                // The key is null, so items are identified by position, and the item count equals
                // the list size.
                listContent.items(size, null, contentType, ComposableLambdaImpl(802480018, true, itemContent))
            }

            else -> {
                listContent.item(content = triggerHeaderContent)
                // Filtering keeps the original order. If no characteristic matches, only the
                // header is shown.
                val list = items.filter { it.uuid in BleConstants.TRIGGERS }
                val size = list.size
                val contentType = `AndroidPopup_androidKt$SimpleStack$1$1$3`(1, list)
                val itemContent = LogScreenItemsContent(2, list)
                // The filtered list, not items, is passed to both lambdas, so indices refer to
                // trigger characteristics only.
                listContent.items(size, null, contentType, ComposableLambdaImpl(802480018, true, itemContent))
            }
        }
    }

}
