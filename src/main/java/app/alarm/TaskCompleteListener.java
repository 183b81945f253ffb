package app.alarm;

import app.account.AccountViewModel;
import J3.d_2;
import J3.p_2;

/**
 * Completion callback. Mode 0 stores the token or flags failure. Any other mode only stores a
 * non-null result.
 */
public final class TaskCompleteListener implements d_2 {
    public final AccountViewModel sharedViewModel;
    public final int mode;

    public TaskCompleteListener(AccountViewModel accountViewModel, int mode) {
        this.mode = mode;
        this.sharedViewModel = accountViewModel;
    }

    @Override
    public final void h(p_2 task) {
        switch (this.mode) {
            case 0:

                AccountViewModel accountViewModel = this.sharedViewModel;
                Z5.i_2.f("$sharedViewModel", accountViewModel);
                Z5.i_2.f("task", task);
                // A failed task and a null result both mark the token as failed. Only a non-null
                // string is stored.
                if (!task.j()) {
                    accountViewModel.setTokenFailed(Boolean.TRUE);
                    break;
                } else {
                    String token = (String) task.h();
                    if (token == null) {
                        accountViewModel.setTokenFailed(Boolean.TRUE);
                        break;
                    } else {
                        accountViewModel.setToken(token);
                        break;
                    }
                }
            default:

                // In non-zero modes, failures and null results set nothing. The result is printed
                // to standard output first, even when null.
                if (task.j()) {
                    String subscription = (String) task.h();
                    System.out.println((Object)("subsription: " + subscription));
                    if (subscription != null) {
                        this.sharedViewModel.setToken(subscription);
                        break;
                    }
                }
                break;
        }
    }

}
