package des.brain.ga.model.change_psw;

//{"status":"success"}

public class ResetPswResponce {
}
