package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public abstract class BaseAction extends SuspendBlock {

    public BaseAction(ResumeHandle handle) {


    }

    public BaseAction() {
    }
}
