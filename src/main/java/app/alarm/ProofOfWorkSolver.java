package app.alarm;

import java.security.MessageDigest;

import M5.k_2;
import Q5.d_2;
import S5.g;
import Y5.p_2;
import d6.b_2;
import d6.c_2;
import g6.a_2;
import g6.q_2;
import i6.x_2;
import u2.f0_2;

/**
 * Coroutine body that looks for a nonce whose SHA-256 hex digest of challenge plus nonce begins
 * with difficulty zero characters. It returns the nonce as a decimal string.
 */
public final class ProofOfWorkSolver extends g implements p_2 {
    public final RegisterViewModel viewModel;
    public final String challenge;
    public final int difficulty;

    public ProofOfWorkSolver(RegisterViewModel registerViewModel, String str, int count, d_2 continuation) {
        super(continuation);
        this.viewModel = registerViewModel;
        this.challenge = str;
        this.difficulty = count;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        return new ProofOfWorkSolver(this.viewModel, this.challenge, this.difficulty, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ProofOfWorkSolver) create((x_2) obj, (d_2) continuation)).invokeSuspend(k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            f0_2.p(obj);
            int count = this.difficulty;
            // A negative difficulty is rejected before any hashing is done.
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
                            b_2 iterator = new c_2(1, count, 1).iterator();
                            while (iterator.M) {
                                iterator.a();
                                builder.append("0");
                            }
                            prefix = builder.toString();
                        } else {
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
                prefix = "";
            }
            // Find the first nonce whose SHA-256 hex digest of challenge + nonce starts with the prefix.
            int nonce = 0;
            // The loop ends only on a match, so there is no cap on attempts. Each extra zero of
            // difficulty makes a match about 16 times rarer.
            while (true) {
                // The nonce is appended in decimal, so challenge "abc" with nonce 17 hashes the
                // text "abc17".
                String candidate = this.challenge + nonce;
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                byte[] hash = digest.digest(candidate.getBytes(a_2.a));
                StringBuilder hex = new StringBuilder();
                hex.append("");
                int position = 0;
                for (byte b : hash) {
                    if (++position > 1) {
                        hex.append("");
                    }
                    // Each byte becomes two lowercase hex digits. A negative byte prints unsigned,
                    // so -1 gives "ff", and the 32-byte digest gives 64 characters.
                    hex.append(String.format("%02x", Byte.valueOf(b)));
                }
                hex.append("");
                String hexString = hex.toString();
                if (q_2.D(hexString, prefix, false)) {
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
        throw (T) thrown;
    }
}
