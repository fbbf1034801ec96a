/*
 * Shows a modal that turns a wallet address into a square QR code, with the address as text and a
 * close button beneath it. Colours come from the app palette and labels from app strings picked by
 * the current language, both read from composition locals. Closing is up to the caller: the system
 * dismiss request and the button both only call onDismiss, so the dialog stays until the caller
 * stops composing QrDialog.
 */
package top.jalnenia.starcircle.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import io.github.alexzhirkevich.qrose.options.QrBrush
import io.github.alexzhirkevich.qrose.options.QrColors
import io.github.alexzhirkevich.qrose.options.QrPixelShape
import io.github.alexzhirkevich.qrose.options.QrShapes
import io.github.alexzhirkevich.qrose.options.brush
import io.github.alexzhirkevich.qrose.options.roundCorners
import io.github.alexzhirkevich.qrose.options.solid
import io.github.alexzhirkevich.qrose.rememberQrCodePainter

import top.jalnenia.starcircle.i18n.AppStringNames
import top.jalnenia.starcircle.i18n.LocalAppLanguage
import top.jalnenia.starcircle.theme.LocalAppPalette

/**
 * QR-code modal. Shows the wallet address as a QR code (rendered with qrose,
 * gradient fill and solid finder frames), the address as text and a close button.
 */
@Composable
fun QrDialog(
    walletAddress: String,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read here, before the dialog's content lambda, which captures these values and uses them for
    // colours and labels.
    val palette = LocalAppPalette.current
    val lang = LocalAppLanguage.current
    Dialog(onDismissRequest = onDismiss) {
        // The first 24dp padding sits outside the clip and acts as a margin around the card. The
        // second sits inside the surface background and spaces the content from the rounded edges.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .padding(24.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(MaterialTheme.colorScheme.surface)
                .padding(24.dp),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Rounded corners apply only to dark data pixels. The finder frames get their own
                // solid brush, so the gradient never reaches them.
                val painter = rememberQrCodePainter(
                    data = walletAddress,
                    shapes = QrShapes(darkPixel = QrPixelShape.roundCorners()),
                    colors = QrColors(
                        // Diagonal gradient from the top-left to the bottom-right corner of the code.
                        dark = QrBrush.brush { size ->
                            Brush.linearGradient(
                                0f to palette.qrStart,
                                1f to palette.qrEnd,
                                end = Offset(size, size),
                            )
                        },
                        frame = QrBrush.solid(palette.qrFrame),
                    ),
                )
                // aspectRatio(1f) makes the height match the full width, so the code stays square
                // whatever the dialog width.
                Image(
                    painter = painter,
                    contentDescription = AppStringNames.walletQrCode.byLanguage(lang),
                    modifier = Modifier.fillMaxWidth().aspectRatio(1f),
                )

                Spacer(Modifier.size(16.dp))

                // The full address is shown centred and wraps across lines rather than being cut
                // off.
                Text(
                    text = walletAddress,
                    modifier = Modifier.padding(horizontal = 8.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall,
                )

                Spacer(Modifier.size(16.dp))
                // Calls the same callback as a dismiss request, so the caller handles both
                // closings the same way.
                Button(onClick = onDismiss) { Text(AppStringNames.close.byLanguage(lang)) }
            }
        }
    }
}
