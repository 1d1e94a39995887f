<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>举报须知</title></head>
<body>
<h3>举报须知</h3>
<p>举报人应如实反映情况，不得捏造、歪曲事实，不得诬告陷害他人。</p>
<p>公安机关对举报人的个人信息和举报内容严格保密。</p>
<p>申请奖励的，请如实填写姓名、身份证号码和联系电话。</p>
</body></html>
