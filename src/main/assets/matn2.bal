320 480
WebView webview1 22 19 275 420
Button button1 27 452 26 22 button1
Button button2 61 452 26 22 button2
Button button3 95 452 26 22 button3
Button button4 129 452 26 22 button4
Button button5 163 452 26 22 button5
Button button6 197 452 26 22 button6
Button button7 231 452 26 22 button7
Button button8 265 452 26 22 button8
