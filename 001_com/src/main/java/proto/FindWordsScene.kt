package proto

/** Where a find-words action happened, as the find-words records name it: app.beltalio's enum. */
typealias FindWordsScene = app.beltalio.ClickScene
