package des.brain.ga.model.register;

//"status": "fail",
//"errors": {
//   "email": [
//       "The email has already been taken."
//    ]
//  }
//}

//{
//    "status": "fail",
//    "errors": [
//        "Password does not match passport details"
//    ]
//}

//{
//    "status": "success"

//Invite code is invalid
//{
//    "status": "fail",
//    "errors": [
//        "Invite code is invalid"
//    ]
//}

public class RegResp {
}
