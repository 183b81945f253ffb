/*
 * Re-encodes an image file in place as a downsampled quality-100 JPEG inside a coroutine and
 * returns that file. It reads the EXIF orientation, measures the image with a bounds-only decode,
 * picks a power-of-two sample size, decodes at that size, writes the JPEG to a .tmp file beside
 * the original and renames it over the original, then restores the saved orientation. Failures
 * while decoding or writing are swallowed and leave the original in place; failures reading or
 * writing EXIF are rethrown unchecked.
 */
package account.actions;

import kotlin.Unit;

import kotlin.ResultKt;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import kotlin.ResultKt;

public final class ImageCompressCoroutine extends coroutines.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final File $imageFile;

    public ImageCompressCoroutine(final File file, final continuations.Continuation continuation) {
        super(continuation);
        this.$imageFile = file;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(final Object obj, final Object obj2) {
        return ((ImageCompressCoroutine) create((scopes.CoroutineScope) obj, (continuations.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final continuations.Continuation create(final Object obj, final continuations.Continuation continuation) {
        return new ImageCompressCoroutine(this.$imageFile, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        try {
            ResultKt.throwOnFailure(obj);
            final Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
            final File file = this.$imageFile;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "img");
            // Read before the rewrite because the new JPEG carries no EXIF; null when the image
            // has no orientation tag.
            final String value = new ExifInterface(file.getAbsolutePath()).getAttribute(ExifInterface.TAG_ORIENTATION);
            File file2 = null;
            try {
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                options.inSampleSize = 6;
                final FileInputStream fileInputStream = new FileInputStream(file);
                BitmapFactory.decodeStream(fileInputStream, null, options);
                fileInputStream.close();
                int inSampleSize = 1;
                // Doubles while halving once more would keep both sides at least 75 px: 4000 x
                // 3000 goes 1, 2, 4, 8, 16, 32 and stops at 32, since 4000/32/2 is 62, so the
                // decode is about 125 x 93. An unreadable image leaves outWidth at -1, so the loop
                // exits at 1.
                while (options.outWidth / inSampleSize / 2 >= 75 && options.outHeight / inSampleSize / 2 >= 75) {
                    inSampleSize *= 2;
                }
                final BitmapFactory.Options options2 = new BitmapFactory.Options();
                options2.inSampleSize = inSampleSize;
                final FileInputStream fileInputStream2 = new FileInputStream(file);
                final Bitmap selectedBitmap = BitmapFactory.decodeStream(fileInputStream2, null, options2);
                fileInputStream2.close();
                // createNewFile does nothing when the file exists. An image that can't be decoded
                // is left as it is; else the quality-100 JPEG is written beside it and then takes
                // its place, so a failed write leaves the image whole.
                file.createNewFile();
                kotlin.jvm.internal.Intrinsics.checkNotNull(selectedBitmap);
                final File compressed = new File(file.getPath() + ".tmp");
                try (FileOutputStream fileOutputStream = new FileOutputStream(compressed)) {
                    selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                }
                compressed.renameTo(file);
                // Set only when the rewrite completed, but both branches below hand back this same
                // input file, so the caller always gets the file it passed in.
                file2 = file;
            }
            catch (Exception ex) {}
            // the rewritten file loses its EXIF data, so the orientation is restored
            if (value != null) {
                // Also runs when the rewrite failed, then writing the tag back into the untouched
                // original.
                final ExifInterface exifInterface = new ExifInterface(file.getAbsolutePath());
                exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, value);
                exifInterface.saveAttributes();
            }
            File file3;
            if (file2 != null) {
                file3 = file2;
            }
            else {
                file3 = file;
            }
            return file3;
        } catch (Throwable thrown) {
            // Errors from throwOnFailure, ExifInterface and saveAttributes leave here as thrown,
            // without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
