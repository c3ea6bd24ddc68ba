// Stand-in: Icons.Outlined.Pallet is in no served material-icons-extended version, so this is a
// plain placeholder under the imported name: one solid rectangle, the size of a pallet's deck.
package androidx.compose.material.icons.outlined

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private val pallet: ImageVector = ImageVector.Builder(
    name = "Outlined.Pallet",
    defaultWidth = 24.dp,
    defaultHeight = 24.dp,
    viewportWidth = 24f,
    viewportHeight = 24f
).path(fill = SolidColor(Color.Black)) {
    moveTo(2f, 14f)
    lineTo(22f, 14f)
    lineTo(22f, 19f)
    lineTo(2f, 19f)
    close()
}.build()

val Icons.Outlined.Pallet: ImageVector
    get() = pallet
