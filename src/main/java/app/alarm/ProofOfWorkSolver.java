/*
 * Solves a hash puzzle inside a coroutine. It looks for the smallest non-negative counter that,
 * appended in decimal to challenge and hashed with SHA-256, gives a lowercase hex digest starting
 * with difficulty zeros, and returns that counter as a string. create copies the view model,
 * challenge and difficulty, and invoke starts the copy with Unit. Any throwable from the search,
 * checked or not, leaves invokeSuspend unwrapped through rethrow.
 */
package app.alarm;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import java.security.MessageDigest;

import java.nio.charset.StandardCharsets;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

public final class ProofOfWorkSolver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RegisterViewModel viewModel;
    public final String challenge;
    /**
     * Number of leading hex zeros required. Each zero stands for four zero bits, so 2 needs a
     * first digest byte of 0x00 and is met by about one nonce in 256.
     */
    public final int difficulty;

    public ProofOfWorkSolver(RegisterViewModel registerViewModel, String str, int count, Continuation continuation) {
        super(2, continuation);
        this.viewModel = registerViewModel;
        this.challenge = str;
        this.difficulty = count;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProofOfWorkSolver(this.viewModel, this.challenge, this.difficulty, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ProofOfWorkSolver) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultKt.throwOnFailure(obj);
            int count = this.difficulty;
            if (count < 0) {
                String message = "Count 'n' must be non-negative, but was " + count + ".";
                throw new IllegalArgumentException(message);
            }
            // Required hex prefix: "0" repeated count times.
            String prefix;
            if (count != 0) {
                if (count == 1) {
                    prefix = "0";
                } else {
                    int length = "0".length();
                    if (length != 0) {
                        if (length != 1) {
                            StringBuilder builder = new StringBuilder("0".length() * count);
                            IntIterator iterator = new IntRange(1, count).iterator();
                            while (iterator.hasNext()) {
                                iterator.nextInt();
                                builder.append("0");
                            }
                            prefix = builder.toString();
                        } else {
                            // For difficulty 3 this path fills a three-char array with '0' and
                            // yields "000".
                            char zero = "0".charAt(0);
                            char[] chars = new char[count];
                            for (int index = 0; index < count; index++) {
                                chars[index] = zero;
                            }
                            prefix = new String(chars);
                        }
                    } else {
                        prefix = "";
                    }
                }
            } else {
                // With difficulty 0 the empty prefix matches the very first digest, so "0" is
                // returned without trying further nonces.
                prefix = "";
            }
            // Find the first nonce whose SHA-256 hex digest of challenge + nonce starts with the prefix.
            int nonce = 0;
            while (true) {
                // The nonce is appended in decimal, so challenge "abc" is tried as "abc0", "abc1",
                // "abc2" and so on until a digest matches.
                String candidate = this.challenge + nonce;
                // getInstance can throw the checked NoSuchAlgorithmException, which the outer
                // catch passes on through rethrow.
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                byte[] hash = digest.digest(candidate.getBytes(StandardCharsets.UTF_8));
                StringBuilder hex = new StringBuilder();
                hex.append("");
                int position = 0;
                for (byte b : hash) {
                    if (++position > 1) {
                        hex.append("");
                    }
                    // Each byte becomes exactly two lowercase hex digits, including a leading
                    // zero, so the 32-byte digest gives 64 characters and the zero prefix lines up
                    // with the digest's high bits.
                    hex.append(String.format("%02x", Byte.valueOf(b)));
                }
                hex.append("");
                String hexString = hex.toString();
                if (StringsKt.startsWith(hexString, prefix, false)) {
                    return String.valueOf(nonce);
                }
                nonce++;
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure makes this cast a no-op, so the original throwable escapes unchanged
        // even when it is checked. The RuntimeException return type lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
