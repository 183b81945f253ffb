/*
 * Receives the outcome of a Google Play services task that yields a string and forwards it to the
 * shared AccountViewModel, reacting according to the mode given at construction.
 */
package app.alarm;

import app.account.AccountViewModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion callback. Mode 0 stores the push token or flags failure. Any other mode only stores
 * a non-null result. The push token is kept apart from the session's access token.
 */
public final class TaskCompleteListener implements OnCompleteListener<String> {
    public final AccountViewModel sharedViewModel;
    public final int mode;

    public TaskCompleteListener(AccountViewModel accountViewModel, int mode) {
        this.mode = mode;
        this.sharedViewModel = accountViewModel;
    }

    @Override
    public final void onComplete(Task<String> task) {
        switch (this.mode) {
            case 0:

                AccountViewModel accountViewModel = this.sharedViewModel;
                // In this mode, a failed task and a successful task with a null result both set
                // the failure flag.
                if (!task.isSuccessful()) {
                    accountViewModel.setTokenFailed(Boolean.TRUE);
                    break;
                } else {
                    String token = task.getResult();
                    if (token == null) {
                        accountViewModel.setTokenFailed(Boolean.TRUE);
                        break;
                    } else {
                        accountViewModel.setFirebaseToken(token);
                        break;
                    }
                }
            default:

                // In other modes, a failed task or a null result changes nothing, and no failure
                // flag is set.
                if (task.isSuccessful()) {
                    String subscription = task.getResult();
                    // The result is printed to standard output, null included, before the null
                    // check.
                    System.out.println((Object)("subsription: " + subscription));
                    if (subscription != null) {
                        this.sharedViewModel.setFirebaseToken(subscription);
                        break;
                    }
                }
                break;
        }
    }

}
