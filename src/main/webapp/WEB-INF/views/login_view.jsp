<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>登录</title></head>
<body>
<h2>登录</h2>
<form id="login">
    <p>用户 <input name="userid"></p>
    <p>密码 <input name="password" type="password"></p>
    <p><button type="submit">登录</button> <span id="message"></span></p>
</form>
<script>
document.getElementById('login').onsubmit = function (e) {
    e.preventDefault();
    var form = e.target;
    fetch('${context}/login', {method: 'POST', headers: {'Content-Type': 'application/json'},
        body: JSON.stringify({userid: form.userid.value, password: form.password.value})})
        .then(function (r) { return r.json(); })
        .then(function (r) {
            if (r.success) {
                location.href = '${context}/index';
            } else {
                document.getElementById('message').textContent = r.message;
            }
        });
};
</script>
</body>
</html>
