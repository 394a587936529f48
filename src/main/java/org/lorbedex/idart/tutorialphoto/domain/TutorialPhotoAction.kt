/*
 * Actions the tutorial photo controller handles; the only one asks to mark the tutorial as read.
 */
package org.lorbedex.idart.tutorialphoto.domain

import org.lorbedex.idart.app.domain.Action

sealed class TutorialPhotoAction : Action {
    data object SetTutorialIsRead : TutorialPhotoAction()
}
